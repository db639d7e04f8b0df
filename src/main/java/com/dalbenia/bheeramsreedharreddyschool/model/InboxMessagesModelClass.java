/*
 * Holds one inbox message mapped by Gson from JSON: IDs, sender and recipient, subject, body,
 * reply link, timestamp, an optional reply text and an attached file's name and path. Fields are
 * private with getters only, so deserialization is the only source of values.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InboxMessagesModelClass {
    /**
     * This is an int, so a message without this key reads as 0 instead of null.
     */
    @SerializedName("MessageID")
    @Expose
    private int MessageID;
    @SerializedName("From")
    @Expose
    private String From;
    @SerializedName("To")
    @Expose
    private String To;
    @SerializedName("Subject")
    @Expose
    private String Subject;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * IsReply and ReplyOrForwardedMessageID arrive as strings rather than as a boolean or a
     * number, so any check on them works on text.
     */
    @SerializedName("IsReply")
    @Expose
    private String IsReply;
    @SerializedName("ReplyOrForwardedMessageID")
    @Expose
    private String ReplyOrForwardedMessageID;
    @SerializedName("MessageFrom")
    @Expose
    private String MessageFrom;
    @SerializedName("CreatedDate")
    @Expose
    private String CreatedDate;
    /**
     * As with MessageID, a missing FromId falls back to 0.
     */
    @SerializedName("FromId")
    @Expose
    private int FromId;

    @SerializedName("ReplyMessage")
    @Expose
    private String replyMessage;

    /**
     * fileName and filePath are both null when the JSON carries no FileName or FilePath keys.
     */
    @SerializedName("FileName")
    @Expose
    private String fileName;

    @SerializedName("FilePath")
    @Expose
    private String filePath;

    public String getFrom() {
        return From;
    }

    public String getIsReply() {
        return IsReply;
    }

    public String getMessage() {
        return Message;
    }

    public String getMessageFrom() {
        return MessageFrom;
    }

    public String getReplyOrForwardedMessageID() {
        return ReplyOrForwardedMessageID;
    }

    public String getSubject() {
        return Subject;
    }

    public String getTo() {
        return To;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFromId() {
        return FromId;
    }

    public int getMessageID() {
        return MessageID;
    }
}
