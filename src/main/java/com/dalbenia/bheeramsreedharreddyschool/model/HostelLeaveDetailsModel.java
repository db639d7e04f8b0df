/*
 * Holds one hostel leave record with its type name, date range, remarks and creation date, all
 * strings set by Gson from JSON and read through getters only.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HostelLeaveDetailsModel {
    @SerializedName("LeaveTypeName")
    @Expose
    private String leaveTypeName;
    /**
     * Dates are kept as unparsed text, and a missing key leaves the field null rather than empty.
     */
    @SerializedName("LeaveFromDate")
    @Expose
    private String leaveFromDate;
    @SerializedName("LeaveToDate")
    @Expose
    private String leaveToDate;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getLeaveFromDate() {
        return leaveFromDate;
    }

    public String getLeaveToDate() {
        return leaveToDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
