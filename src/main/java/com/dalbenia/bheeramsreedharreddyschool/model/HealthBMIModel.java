/*
 * Holds one dental record, an entry date and hygiene text, as Gson reads it;
 * getStudentDentalDetails returns a list of these.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HealthBMIModel {
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    @SerializedName("DentalHygiene")
    @Expose
    private String dentalHygiene;

    public String getEntryDate() {
        return entryDate;
    }

    public String getDentalHygiene() {
        return dentalHygiene;
    }
}
