/*
 * Holds one code-of-conduct record parsed by Gson: marks deducted under a main category and
 * sub-category, with remarks, a transaction id and the date and time it applies to. Date, time and
 * creation date are kept as separate raw strings, and nothing here parses or combines them. Every
 * field is a wrapper or String, so any key absent from the JSON leaves null.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeOfConductdatum {

    @SerializedName("CocExamMarksID")
    @Expose
    private Integer cocExamMarksID;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("MainCatID")
    @Expose
    private Integer mainCatID;
    /**
     * marksDeducted is a Double, so fractional deductions such as 0.5 are kept; a null here throws
     * NullPointerException if it is unboxed into a double total.
     */
    @SerializedName("MarksDeducted")
    @Expose
    private Double marksDeducted;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("SubCategoryCode")
    @Expose
    private String subCategoryCode;
    @SerializedName("Time")
    @Expose
    private String time;
    /**
     * TransactionID is text, unlike the numeric CocExamMarksID, and is stored exactly as given
     * with no numeric conversion.
     */
    @SerializedName("TransactionID")
    @Expose
    private String transactionID;
    @SerializedName("SubCategoryName")
    @Expose
    private String subCategoryName;

    public Integer getCocExamMarksID() {
        return cocExamMarksID;
    }

    public void setCocExamMarksID(Integer cocExamMarksID) {
        this.cocExamMarksID = cocExamMarksID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getMainCatID() {
        return mainCatID;
    }

    public void setMainCatID(Integer mainCatID) {
        this.mainCatID = mainCatID;
    }

    public Double getMarksDeducted() {
        return marksDeducted;
    }

    public void setMarksDeducted(Double marksDeducted) {
        this.marksDeducted = marksDeducted;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSubCategoryCode() {
        return subCategoryCode;
    }

    public void setSubCategoryCode(String subCategoryCode) {
        this.subCategoryCode = subCategoryCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

}
