/*
 * Holds one transaction row, which Gson reads from the keys shown; being Serializable, a row can
 * be put in an Intent or Bundle.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionsModelClass implements Serializable {
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * A double, so a missing Amount key reads as 0.0.
     */
    @SerializedName("Amount")
    @Expose
    private double amount;
    /**
     * Kept as a String, so ids with letters or leading zeros survive as sent.
     */
    @SerializedName("TransactionID")
    @Expose
    private String transactionId;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("Description")
    @Expose
    private String description;

    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }
}
