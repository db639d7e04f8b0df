/*
 * Holds one fee line per installment and fee type, with a GST amount, a tax name and a balance,
 * and has a setter for every field.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

public class JsonModelClass {
    private int FeeInstallmentID;

    private double gstAmount;

    private String InstallmentName;
    private String taxName;

    private String FeeType;

    /**
     * Balance is a String while gstAmount is a double, so any arithmetic on the balance needs
     * parsing first.
     */
    private String Balance;

    public double getGstAmount() {
        return gstAmount;
    }

    public void setGstAmount(double gstAmount) {
        this.gstAmount = gstAmount;
    }

    public int getFeeInstallmentID() {
        return FeeInstallmentID;
    }

    public void setFeeInstallmentID(int feeInstallmentID) {
        FeeInstallmentID = feeInstallmentID;
    }

    public String getInstallmentName() {
        return InstallmentName;
    }

    public void setInstallmentName(String installmentName) {
        InstallmentName = installmentName;
    }

    public String getFeeType() {
        return FeeType;
    }

    public void setFeeType(String feeType) {
        FeeType = feeType;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }
}
