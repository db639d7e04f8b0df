/*
 * Holds one bus route parsed by Gson from JSON: its id, name, stop count and a nested list of
 * BusStopModel entries. Each field is tied to its JSON key by @SerializedName, and the accessors
 * only read and write the fields.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusRouteModel {

    @SerializedName("BusRouteID")
    @Expose
    private Integer busRouteID;
    @SerializedName("BusRouteName")
    @Expose
    private String busRouteName;
    /**
     * noOfStops is stored apart from stops, and nothing here keeps it equal to stops.size().
     */
    @SerializedName("NoOfStops")
    @Expose
    private Integer noOfStops;
    /**
     * stops starts as null and stays null if the JSON has no "stops" key, so check it before
     * iterating; getStops returns this same list, not a copy.
     */
    @SerializedName("stops")
    @Expose
    private List<BusStopModel> stops = null;

    public Integer getBusRouteID() {
        return busRouteID;
    }

    public void setBusRouteID(Integer busRouteID) {
        this.busRouteID = busRouteID;
    }

    public String getBusRouteName() {
        return busRouteName;
    }

    public void setBusRouteName(String busRouteName) {
        this.busRouteName = busRouteName;
    }

    public Integer getNoOfStops() {
        return noOfStops;
    }

    public void setNoOfStops(Integer noOfStops) {
        this.noOfStops = noOfStops;
    }

    public List<BusStopModel> getStops() {
        return stops;
    }

    public void setStops(List<BusStopModel> stops) {
        this.stops = stops;
    }

}
