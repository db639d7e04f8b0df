/*
 * Holds one class-wall topic post parsed by Gson: its text, author details, counters, flags for
 * likes, comments, notifications and read state, and a list of attachment records in docs. Fields
 * and accessors are interleaved, and each field is tied to its JSON key only by its own
 * @SerializedName. Every field is a wrapper type or String, so a key missing from the JSON leaves
 * null, and unboxing such a value to a primitive throws NullPointerException.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClassWallTopicsModel {

    @SerializedName("SchoolConversationTopicID")
    @Expose
    private Integer schoolConversationTopicID;
    @SerializedName("SchoolConversationTopicName")
    @Expose
    private String schoolConversationTopicName;
    /**
     * SchoolConversationTopicName1 is a second, separate name value, and nothing here copies or
     * derives it from SchoolConversationTopicName.
     */
    @SerializedName("SchoolConversationTopicName1")
    @Expose
    private String schoolConversationTopicName1;
    @SerializedName("TopicDescription")
    @Expose
    private String topicDescription;
    public String getTopicDescription() {
        return topicDescription;
    }
    public void setTopicDescription(String topicDescription) {
        this.topicDescription = topicDescription;
    }
    /**
     * allowComments is a Boolean that is true, false or null when AllowComments is absent, so
     * using getAllowComments() directly as an if condition throws on null.
     */
    public Boolean getAllowComments() {
        return allowComments;
    }
    public void setAllowComments(Boolean allowComments) {
        this.allowComments = allowComments;
    }
    /**
     * attachments is plain text from the Attachments key, separate from the docs list and from the
     * noOfAttachments count, and nothing here keeps the three in step.
     */
    public String getAttachments() {
        return attachments;
    }
    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }
    public Integer getCreatedBy() {
        return createdBy;
    }
    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }
    public String getCreatedDate() {
        return createdDate;
    }
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
    /**
     * These accessors drop the "is" prefix: getStudentLiked and setStudentLiked read and write
     * isStudentLiked.
     */
    public Boolean getStudentLiked() {
        return isStudentLiked;
    }
    public void setStudentLiked(Boolean isStudentLiked) {
        this.isStudentLiked = isStudentLiked;
    }
    /**
     * TopicDescription1 is a second description value beside TopicDescription, kept in its own
     * field with no link between the two.
     */
    @SerializedName("TopicDescription1")
    @Expose
    private String topicDescription1;
    @SerializedName("AllowComments")
    @Expose
    private Boolean allowComments;
    @SerializedName("Attachments")
    @Expose
    private String attachments;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("IsStudentLiked")
    @Expose
    private Boolean isStudentLiked;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Code")
    @Expose
    private String code;
    /**
     * UserDetails arrives as a single string, and any structure inside it is not parsed here.
     */
    @SerializedName("UserDetails")
    @Expose
    private String userDetails;
    /**
     * noOfAttachments, noOfComments and noOfLikes are counts read from JSON; each setter changes
     * only the number, not docs, attachments or isStudentLiked.
     */
    public Integer getNoOfAttachments() {
        return noOfAttachments;
    }
    public void setNoOfAttachments(Integer noOfAttachments) {
        this.noOfAttachments = noOfAttachments;
    }
    public Integer getNoOfComments() {
        return noOfComments;
    }
    public void setNoOfComments(Integer noOfComments) {
        this.noOfComments = noOfComments;
    }
    public Integer getNoOfLikes() {
        return noOfLikes;
    }
    public void setNoOfLikes(Integer noOfLikes) {
        this.noOfLikes = noOfLikes;
    }
    public Integer getSchoolChatGroupID() {
        return schoolChatGroupID;
    }
    public void setSchoolChatGroupID(Integer schoolChatGroupID) {
        this.schoolChatGroupID = schoolChatGroupID;
    }
    public Integer getSchoolConversationTopicID() {
        return schoolConversationTopicID;
    }
    public void setSchoolConversationTopicID(Integer schoolConversationTopicID) {
        this.schoolConversationTopicID = schoolConversationTopicID;
    }
    public String getSchoolConversationTopicName() {
        return schoolConversationTopicName;
    }
    public void setSchoolConversationTopicName(String schoolConversationTopicName) {
        this.schoolConversationTopicName = schoolConversationTopicName;
    }
    public String getSchoolConversationTopicName1() {
        return schoolConversationTopicName1;
    }
    public void setSchoolConversationTopicName1(String schoolConversationTopicName1) {
        this.schoolConversationTopicName1 = schoolConversationTopicName1;
    }
    public String getTopicDescription1() {
        return topicDescription1;
    }
    public void setTopicDescription1(String topicDescription1) {
        this.topicDescription1 = topicDescription1;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getUserDetails() {
        return userDetails;
    }
    public void setUserDetails(String userDetails) {
        this.userDetails = userDetails;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    @SerializedName("Photo")
    @Expose
    private String photo;
    @SerializedName("NoOfAttachments")
    @Expose
    private Integer noOfAttachments;
    @SerializedName("NoOfComments")
    @Expose
    private Integer noOfComments;
    @SerializedName("NoOfLikes")
    @Expose
    private Integer noOfLikes;
    /**
     * The topic carries its chat group id under the same SchoolChatGroupID key as
     * ClassWallSubGroupModelClass, so topics can be matched to their group by comparing ids.
     */
    @SerializedName("SchoolChatGroupID")
    @Expose
    private Integer schoolChatGroupID;

    @SerializedName("UserTypeName")
    @Expose
    private String userTypeName;
    public String getUserTypeName() {
        return userTypeName;
    }
    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }
    public Integer getUserTypeID() {
        return userTypeID;
    }
    public void setUserTypeID(Integer userTypeID) {
        this.userTypeID = userTypeID;
    }
    @SerializedName("UserTypeID")
    @Expose
    private Integer userTypeID;

    public Integer getAccessLevelID() {
        return accessLevelID;
    }
    public void setAccessLevelID(Integer accessLevelID) {
        this.accessLevelID = accessLevelID;
    }
    /**
     * getDocs returns the stored ArrayList itself, so edits made through it change this model, and
     * it is null when the JSON has no "docs" key.
     */
    public ArrayList<ClassWallTopicsAttachmentModel> getDocs() {
        return docs;
    }
    public void setDocs(ArrayList<ClassWallTopicsAttachmentModel> docs) {
        this.docs = docs;
    }
    @SerializedName("AccessLevelID")
    @Expose
    private Integer accessLevelID;
    @SerializedName("docs")
    @Expose
    private ArrayList<ClassWallTopicsAttachmentModel> docs;

    @SerializedName("IsNotificationEnabled")
    @Expose
    private Boolean isNotificationEnabled;
    /**
     * getNotificationEnabled and setNotificationEnabled map to isNotificationEnabled, again
     * without the "is" prefix.
     */
    public Boolean getNotificationEnabled() {
        return isNotificationEnabled;
    }
    public void setNotificationEnabled(Boolean isNotificationEnabled) {
        this.isNotificationEnabled = isNotificationEnabled;
    }
    public Integer getIsRead() {
        return isRead;
    }
    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }
    /**
     * IsRead is an Integer, unlike the Boolean flags above, so read state comes in as a number and
     * is null when the key is absent.
     */
    @SerializedName("IsRead")
    @Expose
    private Integer isRead;

}
