/*
 * Holds one conversation group that Gson parses; GroupConversationListener passes it to its
 * implementer when the group is clicked.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupsConversationModel {
    @SerializedName("GroupId")
    @Expose
    private int groupId;
    @SerializedName("GroupName")
    @Expose
    private String groupName;
    @SerializedName("NoOfPosts")
    @Expose
    private int noOfPosts;
    @SerializedName("GroupClasses")
    @Expose
    private String groupClasses;
    /**
     * An Integer, unlike the int counts, so a missing or JSON null key leaves it null, and
     * unboxing it into an int then throws NullPointerException.
     */
    @SerializedName("NoOfStaffPosts")
    @Expose
    private Integer noOfStaffPosts;
    /**
     * Reads false when the key is absent.
     */
    @SerializedName("NotificationEnabled")
    @Expose
    private boolean notificationEnabled;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getNoOfPosts() {
        return noOfPosts;
    }

    public String getGroupClasses() {
        return groupClasses;
    }

    public Integer getNoOfStaffPosts() {
        return noOfStaffPosts;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }
}
