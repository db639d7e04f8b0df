/*
 * Holds one hostel observation of a student, mapped by Gson from JSON: its date, timing, remarks,
 * a photo uploads string and the name of whoever gave it. There are getters only and no setters.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HostelStudentObservationModel {

    @SerializedName("ObservationDate")
    @Expose
    private String observationDate;
    @SerializedName("Timing")
    @Expose
    private String timing;
    @SerializedName("ObservationRemarks")
    @Expose
    private String observationRemarks;
    /**
     * Kept as a single string, so any splitting into several photos or building a path from it
     * must happen outside this class.
     */
    @SerializedName("PhotoUploads")
    @Expose
    private String photoUploads;
    @SerializedName("ObservationGivenBy")
    @Expose
    private String observationGivenBy;

    public String getObservationDate() {
        return observationDate;
    }

    public String getObservationRemarks() {
        return observationRemarks;
    }

    public String getPhotoUploads() {
        return photoUploads;
    }

    public String getObservationGivenBy() {
        return observationGivenBy;
    }

    public String getTiming() {
        return timing;
    }
}
