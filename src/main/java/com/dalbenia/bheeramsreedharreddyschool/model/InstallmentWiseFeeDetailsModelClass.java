/*
 * Holds one fee installment: its name, the amount due, the amount paid and the balance, plus
 * per-fee-type rows. Gson fills it from JSON, and setters let code build or adjust instances.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InstallmentWiseFeeDetailsModelClass {
    /**
     * The nested rows sit under the generic key data, and the list is null if that key is absent.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<FeeTypeWiseFeeDetailsModelClass> feeTypeWiseFeeDetails;
    @SerializedName("InstallmentName")
    @Expose
    private String installmentName;
    /**
     * The three amounts are stored independently, and nothing here keeps balance equal to
     * amountToBePaid minus paid. For example, setPaid(500) with 1000 due and a balance of 1000
     * still reports a balance of 1000.
     */
    @SerializedName("AmountToBePaid")
    @Expose
    private double amountToBePaid;
    @SerializedName("Paid")
    @Expose
    private double paid;
    @SerializedName("Balance")
    @Expose
    private double balance;

    public ArrayList<FeeTypeWiseFeeDetailsModelClass> getFeeTypeWiseFeeDetails() {
        return feeTypeWiseFeeDetails;
    }

    public void setFeeTypeWiseFeeDetails(ArrayList<FeeTypeWiseFeeDetailsModelClass> feeTypeWiseFeeDetails) {
        this.feeTypeWiseFeeDetails = feeTypeWiseFeeDetails;
    }

    public String getInstallmentName() {
        return installmentName;
    }

    public void setInstallmentName(String installmentName) {
        this.installmentName = installmentName;
    }

    public double getAmountToBePaid() {
        return amountToBePaid;
    }

    public void setAmountToBePaid(double amountToBePaid) {
        this.amountToBePaid = amountToBePaid;
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
