/*
 * Holds one day's hostel attendance that Gson parses, with an entry for each timing nested as
 * HostelAttendanceModelClass objects.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One day of hostel attendance with the status of each timing.
 */
public class HostelAttendanceModel {
    @SerializedName("AttendanceDate1")
    @Expose
    private String attendanceDate1;
    /**
     * Null, not empty, when the AttendanceType key is missing, so check it before iterating.
     */
    @SerializedName("AttendanceType")
    @Expose
    private ArrayList<HostelAttendanceModelClass> attendanceType;

    public String getAttendanceDate1() {
        return attendanceDate1;
    }

    public ArrayList<HostelAttendanceModelClass> getAttendanceType() {
        return attendanceType;
    }
}
