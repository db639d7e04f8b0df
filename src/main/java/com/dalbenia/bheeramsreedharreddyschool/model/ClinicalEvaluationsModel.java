/*
 * Holds one evaluation recorded for a student: its own record id, the evaluation type id and name,
 * the creation date, an abnormal flag and comments. The type id uses the same ClinicalEvaluationID
 * key as ClinicalEvaluationMasterModel, so the two can be matched by id, and all values are
 * read-only here once Gson fills them.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClinicalEvaluationsModel {

    @SerializedName("StudentClinicalEvaluationID")
    @Expose
    private int studentClinicalEvaluationId;
    @SerializedName("ClinicalEvaluationID")
    @Expose
    private int clinicalEvaluationId;

    @SerializedName("ClinicalEvaluationName")
    @Expose
    private String clinicalEvaluationName;

    @SerializedName("CreatedDate")
    @Expose
    private String date;
    /**
     * isAbnormal is a primitive boolean, so a missing IsAbnormal key reads as false, and the
     * getter is isAbnormal() after the field name.
     */
    @SerializedName("IsAbnormal")
    @Expose
    private boolean isAbnormal;
    @SerializedName("Comments")
    @Expose
    private String comments;

    public int getClinicalEvaluationId() {
        return clinicalEvaluationId;
    }

    public int getStudentClinicalEvaluationId() {
        return studentClinicalEvaluationId;
    }

    public String getClinicalEvaluationName() {
        return clinicalEvaluationName;
    }

    public String getDate() {
        return date;
    }

    public String getComments() {
        return comments;
    }

    public boolean isAbnormal() {
        return isAbnormal;
    }
}
