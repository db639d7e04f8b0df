/*
 * Holds one medical history entry that Gson parses from getStudentHealthIssues, including the
 * doctor, the entry type and an attached file path.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HealthIssuesModel {
    /**
     * An int id, so a missing key reads as 0.
     */
    @SerializedName("StudentMedicalHistoryID")
    @Expose
    private int studentMedicalHistoryId;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("DoctorName")
    @Expose
    private String doctorName;
    @SerializedName("StudentMedicalHistoryType")
    @Expose
    private String studentMedicalHistoryType;
    /**
     * A text path to the entry's document; it is null when the key is absent, so check it before
     * loading anything.
     */
    @SerializedName("FilePath")
    @Expose
    private String filePath;
    @SerializedName("Comments")
    @Expose
    private String comments;

    public int getStudentMedicalHistoryId() {
        return studentMedicalHistoryId;
    }

    public String getDate() {
        return date;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getStudentMedicalHistoryType() {
        return studentMedicalHistoryType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getComments() {
        return comments;
    }
}
