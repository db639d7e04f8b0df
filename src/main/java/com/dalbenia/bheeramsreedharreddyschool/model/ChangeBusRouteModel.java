/*
 * Wraps one response holding two lists: existing routes as ExistingBusRouteModel and routes as
 * BusRouteModel, each route nesting its stops. Both lists start null and stay null if their JSON
 * key is missing, so callers must check them before iterating.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeBusRouteModel {

    @SerializedName("ExistingBusRoutes")
    @Expose
    private List<ExistingBusRouteModel> existingBusRoutes = null;
    @SerializedName("busroutes")
    @Expose
    private List<BusRouteModel> busroutes = null;

    public List<ExistingBusRouteModel> getExistingBusRoutes() {
        return existingBusRoutes;
    }

    public void setExistingBusRoutes(List<ExistingBusRouteModel> existingBusRoutes) {
        this.existingBusRoutes = existingBusRoutes;
    }

    public List<BusRouteModel> getBusroutes() {
        return busroutes;
    }

    public void setBusroutes(List<BusRouteModel> busroutes) {
        this.busroutes = busroutes;
    }
}
