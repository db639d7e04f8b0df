/*
 * Holds one calendar entry parsed by Gson: title, description, start date, holiday flag, event
 * type and an attached file path and name. It implements Serializable, so the whole object can be
 * written with Java serialization, and all of its fields are Strings or an int. Two fields,
 * displayFileName and holiyday, have no @SerializedName and are filled through their setters or by
 * Gson matching their own field names.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CalenderModelClass implements Serializable {
    /**
     * The JSON key MessageID lands in id, which is read and written through getids and setids.
     */
    @SerializedName("MessageID")
    @Expose
    private String id;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("IsHoliday")
    @Expose
    private String isHoliday;

    public String getIsHoliday() {
        return isHoliday;
    }

    public void setIsHoliday(String isHoliday) {
        this.isHoliday = isHoliday;
    }

    public String getDisplayFileName() {
        return displayFileName;
    }

    public void setDisplayFileName(String displayFileName) {
        this.displayFileName = displayFileName;
    }

    private  String displayFileName;

    /**
     * FromDate is kept as raw text, and no parsing or format check happens here.
     */
    @SerializedName("FromDate")
    @Expose
    private String date;

    /**
     * holiyday is separate from isHoliday: getholiday and setholiday touch only this field, never
     * the IsHoliday value from JSON.
     */
    private String holiyday;

    @SerializedName("Title")
    @Expose
    private String title;

    /**
     * eventTypeId is a primitive int, so a missing EventTypeID leaves it at 0 rather than null.
     */
    @SerializedName("EventTypeID")
    @Expose
    private int eventTypeId;

    @SerializedName("EventTypeName")
    @Expose
    private String eventType;

    public int getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @SerializedName("FilePath")
    @Expose
    private String filePath;

    @SerializedName("FileName")
    @Expose
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public String getdate() {
        return date;
    }
    public void setdate(String date) {
        this.date = date;
    }


    public String getholiday() {
        return holiyday;
    }
    public void setholiday(String holiyday) {
        this.holiyday = holiyday;
    }


    public String getids() {
        return id;
    }
    public void setids(String id) {
        this.id = id;
    }


    public String getdescriptions() {
        return description;
    }
    public void setdescriptionss(String description) {
        this.description = description;
    }


    public String gettitles() {
        return title;
    }
    public void settitles(String title) {
        this.title = title;
    }
}
