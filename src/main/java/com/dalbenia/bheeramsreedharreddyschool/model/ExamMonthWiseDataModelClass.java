/*
 * Holds one exam row that Gson parses; ObjectiveExamDetailsModel carries a list of these under
 * ExamDetails.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exam of a type, with the student's marks once they are given.
 */
public class ExamMonthWiseDataModelClass {
    @SerializedName("ExamName")
    @Expose
    private String examName;
    @SerializedName("ExamDate")
    @Expose
    private String examDate;
    @SerializedName("MonthName")
    @Expose
    private String monthName;
    @SerializedName("MaxMarks")
    @Expose
    private double maxMarks;
    /**
     * Text, while MaxMarks is a double, so it can be null or not a number and must be parsed
     * before it is compared; for example, "18" out of 25.0 is 72%.
     */
    @SerializedName("MarksObtained")
    @Expose
    private String marksObtained;

    public String getExamName() {
        return examName;
    }

    public String getExamDate() {
        return examDate;
    }

    public String getMonthName() {
        return monthName;
    }

    public double getMaxMarks() {
        return maxMarks;
    }

    public String getMarksObtained() {
        return marksObtained;
    }
}
