/*
 * Wraps the ExamDetails list returned by GetObjectiveExamDetailsByExamType; the list is null when
 * the key is missing.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ObjectiveExamDetailsModel {
    @SerializedName("ExamDetails")
    @Expose
    private ArrayList<ExamMonthWiseDataModelClass> examDetails;

    public ArrayList<ExamMonthWiseDataModelClass> getExamDetails() {
        return examDetails;
    }
}
