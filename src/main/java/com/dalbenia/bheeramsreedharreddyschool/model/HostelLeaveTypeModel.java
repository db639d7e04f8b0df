/*
 * Pairs a hostel leave type's ID with its name, filled by Gson from JSON or by the setters.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HostelLeaveTypeModel {
    @SerializedName("HostelLeaveTypeID")
    @Expose
    private Integer hostelLeaveTypeID;
    @SerializedName("LeaveTypeName")
    @Expose
    private String leaveTypeName;

    public Integer getHostelLeaveTypeID() {
        return hostelLeaveTypeID;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setHostelLeaveTypeID(Integer hostelLeaveTypeID) {
        this.hostelLeaveTypeID = hostelLeaveTypeID;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    /**
     * Returns just the name, so list and picker views show it, and it yields null if the name was
     * never set.
     */
    @Override
    public String toString() {
        return leaveTypeName;
    }
}
