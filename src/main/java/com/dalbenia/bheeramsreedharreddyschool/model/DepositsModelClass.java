/*
 * Holds one deposit row, which Gson reads from the keys shown; being Serializable, a row can be
 * put in an Intent or Bundle.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DepositsModelClass implements Serializable {
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * A double, so a missing Amount key reads as 0.0, and decimal fractions may not be exact in
     * binary.
     */
    @SerializedName("Amount")
    @Expose
    private double amount;
    @SerializedName("Receipt")
    @Expose
    private String receipt;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("FeeAccountName")
    @Expose
    private String feeAccountName;

    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFeeAccountName() {
        return feeAccountName;
    }
}
