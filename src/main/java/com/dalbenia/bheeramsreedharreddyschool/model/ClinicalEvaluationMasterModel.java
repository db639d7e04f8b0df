/*
 * Holds one clinical evaluation type, an id and a name, filled by Gson and exposed through getters
 * only.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClinicalEvaluationMasterModel {

    @SerializedName("ClinicalEvaluationID")
    @Expose
    private int clinicalEvaluationId;
    @SerializedName("ClinicalEvaluationName")
    @Expose
    private String clinicalEvaluationName;

    /**
     * toString returns just the name, so any code that shows this object as text displays the
     * evaluation name, and it returns null when the name was absent from the JSON.
     */
    @Override
    public String toString() {
        return clinicalEvaluationName;
    }

    public int getClinicalEvaluationId() {
        return clinicalEvaluationId;
    }

    public String getClinicalEvaluationName() {
        return clinicalEvaluationName;
    }
}
