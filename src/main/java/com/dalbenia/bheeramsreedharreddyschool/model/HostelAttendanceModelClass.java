/*
 * Holds one hostel attendance entry that Gson reads from JSON: a timing name, a timing ID and a
 * status string. The class has getters only, so its values come from deserialization.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HostelAttendanceModelClass {
    @SerializedName("AttendanceTimingName")
    @Expose
    private String attendanceTimingName;
    /**
     * The key starts with a lowercase h, and Gson matches keys case-sensitively, so only a key
     * spelled exactly this way fills the field.
     */
    @SerializedName("hostelAttendanceTimingID")
    @Expose
    private Integer hostelAttendanceTimingID;
    @SerializedName("AttendenceStatus")
    @Expose
    private String attendenceStatus;

    public String getAttendanceTimingName() {
        return attendanceTimingName;
    }

    public Integer getHostelAttendanceTimingID() {
        return hostelAttendanceTimingID;
    }

    public String getAttendenceStatus() {
        return attendenceStatus;
    }

}
