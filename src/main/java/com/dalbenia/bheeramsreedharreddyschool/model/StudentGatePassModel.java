/*
 * Holds one gate pass that Gson parses from getStudentGatePasses; GatePassListener hands it on
 * when the pass is clicked.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentGatePassModel {
    @SerializedName("GatePassID")
    @Expose
    private int gatePassID;
    @SerializedName("Reason")
    @Expose
    private String reason;
    @SerializedName("PointOfContactName")
    @Expose
    private String pointOfContactName;
    /**
     * Kept as a String so a phone number's leading zeros or plus sign survive.
     */
    @SerializedName("PointOfContactNum")
    @Expose
    private String pointOfContactNum;
    /**
     * The photo reference as text, null when the key is absent.
     */
    @SerializedName("StudentPhoto")
    @Expose
    private String studentPhoto;

    public int getGatePassID() {
        return gatePassID;
    }

    public String getReason() {
        return reason;
    }

    public String getPointOfContactName() {
        return pointOfContactName;
    }

    public String getPointOfContactNum() {
        return pointOfContactNum;
    }

    public String getStudentPhoto() {
        return studentPhoto;
    }
}
