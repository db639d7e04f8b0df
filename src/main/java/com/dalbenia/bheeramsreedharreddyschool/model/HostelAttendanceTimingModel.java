/*
 * Carries a hostel attendance timing as an ID and a name, filled either by Gson from JSON or
 * through the setters.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HostelAttendanceTimingModel {
    @SerializedName("HostelAttendanceTimingID")
    @Expose
    private Integer hostelAttendanceTimingID;
    @SerializedName("AttendanceTimingName")
    @Expose
    private String attendanceTimingName;

    public Integer getHostelAttendanceTimingID() {
        return hostelAttendanceTimingID;
    }

    public String getAttendanceTimingName() {
        return attendanceTimingName;
    }

    public void setHostelAttendanceTimingID(Integer hostelAttendanceTimingID) {
        this.hostelAttendanceTimingID = hostelAttendanceTimingID;
    }

    public void setAttendanceTimingName(String attendanceTimingName) {
        this.attendanceTimingName = attendanceTimingName;
    }

    /**
     * Returns only the name, so any adapter or string conversion shows the timing name, and it
     * returns null when no name was set.
     */
    @Override
    public String toString() {
        return attendanceTimingName;
    }
}
