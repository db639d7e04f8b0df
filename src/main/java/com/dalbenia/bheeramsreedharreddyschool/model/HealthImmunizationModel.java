/*
 * Holds one immunization record that Gson parses from getStudentImmunizations; every field except
 * the id is text and stays null when its key is absent.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HealthImmunizationModel {
    /**
     * The JSON key ends in ID while the field ends in Id; only the SerializedName mapping links
     * the two, and a missing key reads as 0.
     */
    @SerializedName("StudentImmunizationID")
    @Expose
    private int studentImmunizationId;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("ImmunizationName")
    @Expose
    private String immunizationName;
    @SerializedName("VaccineType")
    @Expose
    private String vaccineType;
    @SerializedName("Comments")
    @Expose
    private String comments;

    public int getStudentImmunizationId() {
        return studentImmunizationId;
    }

    public String getDate() {
        return date;
    }

    public String getImmunizationName() {
        return immunizationName;
    }

    public String getVaccineType() {
        return vaccineType;
    }

    public String getComments() {
        return comments;
    }
}
