/*
 * Groups class-wall chat groups under one group type: the type name and id, plus the
 * ClassWallSubGroupModelClass entries that Gson builds from the JSON array under "data".
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClassWallGroupNameModelClass {

    @SerializedName("GroupType")
    @Expose
    private String groupType;
    @SerializedName("GroupTypeID")
    @Expose
    private Integer groupTypeID;
    /**
     * data is declared as an ArrayList, and getData hands back this same list, so changes a caller
     * makes to it show up in the model.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<ClassWallSubGroupModelClass> data;

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public Integer getGroupTypeID() {
        return groupTypeID;
    }

    public void setGroupTypeID(Integer groupTypeID) {
        this.groupTypeID = groupTypeID;
    }

    public ArrayList<ClassWallSubGroupModelClass> getData() {
        return data;
    }

    public void setData(ArrayList<ClassWallSubGroupModelClass> data) {
        this.data = data;
    }

}
