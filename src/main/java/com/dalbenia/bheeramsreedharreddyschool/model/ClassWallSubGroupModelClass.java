/*
 * Describes one class-wall chat group parsed by Gson: its id and name and two counters, staff
 * posts and unread items. All four fields are wrapper types, so any key missing from the JSON
 * leaves null, not 0, and unboxing that null throws.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassWallSubGroupModelClass {

    @SerializedName("SchoolChatGroupID")
    @Expose
    private Integer schoolChatGroupID;
    @SerializedName("SchoolChatGroupName")
    @Expose
    private String schoolChatGroupName;


    @SerializedName("NoOfStaffPosts")
    @Expose
    private Integer noOfStaffPosts;

    public Integer getSchoolChatGroupID() {
        return schoolChatGroupID;
    }

    public void setSchoolChatGroupID(Integer schoolChatGroupID) {
        this.schoolChatGroupID = schoolChatGroupID;
    }

    public String getSchoolChatGroupName() {
        return schoolChatGroupName;
    }

    public void setSchoolChatGroupName(String schoolChatGroupName) {
        this.schoolChatGroupName = schoolChatGroupName;
    }

    public Integer getNoOfStaffPosts() {
        return noOfStaffPosts;
    }

    public void setNoOfStaffPosts(Integer noOfStaffPosts) {
        this.noOfStaffPosts = noOfStaffPosts;
    }

    public Integer getNoOfUnreadCount() {
        return noOfUnreadCount;
    }

    public void setNoOfUnreadCount(Integer noOfUnreadCount) {
        this.noOfUnreadCount = noOfUnreadCount;
    }

    /**
     * The annotations bind this field to NoOfUnreadCount even though it is declared after the
     * accessors, because Gson maps fields by name and annotation, not by their order in the class.
     */
    @SerializedName("NoOfUnreadCount")

    @Expose
    private Integer noOfUnreadCount;



}
