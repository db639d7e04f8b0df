/*
 * Carries password rules read from JSON: a complexity setting as text plus minimum and maximum
 * lengths. Keys are matched exactly as written, MinLegth and Maxlength included, and a missing key
 * leaves the int at 0.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordSettingsModel {

    @SerializedName("Passwordcomplex")
    @Expose
    private String passwordComplex;
    @SerializedName("MinLegth")
    @Expose
    private int minLength;
    @SerializedName("Maxlength")
    @Expose
    private int maxLength;

    public String getPasswordComplex() {
        return passwordComplex;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
