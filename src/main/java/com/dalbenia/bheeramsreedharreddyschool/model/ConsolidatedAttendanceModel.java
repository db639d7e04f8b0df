/*
 * Holds one subject's attendance totals, which Gson fills from getConsolidatedAttendanceReport.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject's classes, presents and absents for the student.
 */
public class ConsolidatedAttendanceModel {
    @SerializedName("SubjectName")
    @Expose
    private String subjectName;
    /**
     * All three counts are ints, so a missing key reads as 0; nothing here checks that present
     * plus absent equals the total.
     */
    @SerializedName("GrTotclass")
    @Expose
    private int grTotclass;
    @SerializedName("GrTotPresent")
    @Expose
    private int grTotPresent;
    @SerializedName("GrTotAbsent")
    @Expose
    private int grTotAbsent;

    public String getSubjectName() {
        return subjectName;
    }

    public int getGrTotclass() {
        return grTotclass;
    }

    public int getGrTotPresent() {
        return grTotPresent;
    }

    public int getGrTotAbsent() {
        return grTotAbsent;
    }
}
