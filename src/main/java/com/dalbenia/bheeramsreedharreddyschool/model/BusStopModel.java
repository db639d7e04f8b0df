/*
 * Holds one stop on a bus route, mapped by Gson from the JSON keys named in each @SerializedName.
 * A stop carries its route id as a plain number and holds no reference to a BusRouteModel.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusStopModel {

    /**
     * The route id repeats BusRouteModel's BusRouteID key, so a stop can be matched to its route
     * by comparing ids.
     */
    @SerializedName("BusRouteID")
    @Expose
    private Integer busRouteID;
    @SerializedName("BusRouteStopID")
    @Expose
    private Integer busRouteStopID;
    @SerializedName("BusPickupPlace")
    @Expose
    private String busPickupPlace;
    /**
     * The stop number is an Integer, so it stays null when the JSON omits it, and unboxing that
     * null to int throws NullPointerException.
     */
    @SerializedName("BusRouteStopNumber")
    @Expose
    private Integer busRouteStopNumber;

    public Integer getBusRouteID() {
        return busRouteID;
    }

    public void setBusRouteID(Integer busRouteID) {
        this.busRouteID = busRouteID;
    }

    public Integer getBusRouteStopID() {
        return busRouteStopID;
    }

    public void setBusRouteStopID(Integer busRouteStopID) {
        this.busRouteStopID = busRouteStopID;
    }

    public String getBusPickupPlace() {
        return busPickupPlace;
    }

    public void setBusPickupPlace(String busPickupPlace) {
        this.busPickupPlace = busPickupPlace;
    }

    public Integer getBusRouteStopNumber() {
        return busRouteStopNumber;
    }

    public void setBusRouteStopNumber(Integer busRouteStopNumber) {
        this.busRouteStopNumber = busRouteStopNumber;
    }

}
