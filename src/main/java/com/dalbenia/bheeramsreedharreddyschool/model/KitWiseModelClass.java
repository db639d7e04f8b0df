/*
 * Holds one store kit row mapped by Gson from JSON: sale date and IDs, a purchase flag, an
 * assigned level, the kit's ID, name and description, item counts, an amount and a transaction ID.
 * Every field has a getter and a setter, so instances can also be built or changed in code.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KitWiseModelClass {
    /**
     * The JSON key SaleDate lands in a field named Date, which getDate and setDate read and write.
     */
    @SerializedName("SaleDate")
    @Expose
    private String Date;
    @SerializedName("SchoolStoreSaleID")
    @Expose
    private int schoolStoreSaleId;
    @SerializedName("PaymentModeID")
    @Expose
    private int paymentModeId;
    /**
     * This is an int rather than a boolean, so the flag is whatever number the JSON holds, and an
     * absent key gives 0.
     */
    @SerializedName("IsPurchased")
    @Expose
    private int isPurchased;
    /**
     * The JSON key is spelled AssignedLeval and must stay that way for Gson to fill this field.
     */
    @SerializedName("AssignedLeval")
    @Expose
    private int assignedLevel;
    /**
     * kitId and kitName come from the SchoolStoreItemGroupID and ItemGroupName keys, not from keys
     * that contain the word kit.
     */
    @SerializedName("SchoolStoreItemGroupID")
    @Expose
    private int kitId;
    @SerializedName("ItemGroupName")
    @Expose
    private String kitName;
    @SerializedName("totalItems")
    @Expose
    private int totalItems;
    @SerializedName("kitwiseItemQuantity")
    @Expose
    private int itemQuantity;
    /**
     * The amount comes from the key otherKitAmount and defaults to 0.0 when that key is missing.
     */
    @SerializedName("otherKitAmount")
    @Expose
    private double kitAmount;
    @SerializedName("KitDescription")
    @Expose
    private String kitDesc;
    /**
     * This is a String, and it is null when the JSON has no MCBTransactionID key.
     */
    @SerializedName("MCBTransactionID")
    @Expose
    private String transactionId;

    public String getKitDesc() {
        return kitDesc;
    }

    public void setKitDesc(String kitDesc) {
        this.kitDesc = kitDesc;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getSchoolStoreSaleId() {
        return schoolStoreSaleId;
    }

    public void setSchoolStoreSaleId(int schoolStoreSaleId) {
        this.schoolStoreSaleId = schoolStoreSaleId;
    }

    public int getPaymentModeId() {
        return paymentModeId;
    }

    public void setPaymentModeId(int paymentModeId) {
        this.paymentModeId = paymentModeId;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public int getAssignedLevel() {
        return assignedLevel;
    }

    public void setAssignedLevel(int assignedLevel) {
        this.assignedLevel = assignedLevel;
    }

    public int getKitId() {
        return kitId;
    }

    public void setKitId(int kitId) {
        this.kitId = kitId;
    }

    public String getKitName() {
        return kitName;
    }

    public void setKitName(String kitName) {
        this.kitName = kitName;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public double getKitAmount() {
        return kitAmount;
    }

    public void setKitAmount(double kitAmount) {
        this.kitAmount = kitAmount;
    }
}
