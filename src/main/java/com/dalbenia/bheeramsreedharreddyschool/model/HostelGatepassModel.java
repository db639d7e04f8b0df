/*
 * Holds a hostel gate pass record that Gson maps from JSON keys such as FromDate and Status. There
 * are no setters, so only deserialization fills the fields, and any key missing from the payload
 * leaves its field null.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HostelGatepassModel {
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("ClassName")
    @Expose
    private String className;
    /**
     * Both dates stay as raw strings, so any parsing or ordering of them happens outside this
     * class and depends on the text format that arrives.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("ModeOfJourney")
    @Expose
    private String modeOfJourney;
    @SerializedName("ParentRemarks")
    @Expose
    private String parentRemarks;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("StudentEnrollmentCode")
    @Expose
    private String studentEnrollmentCode;

    public String getStudentEnrollmentCode() {
        return studentEnrollmentCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getClassName() {
        return className;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getModeOfJourney() {
        return modeOfJourney;
    }

    public String getParentRemarks() {
        return parentRemarks;
    }

    public String getStatus() {
        return status;
    }
}
