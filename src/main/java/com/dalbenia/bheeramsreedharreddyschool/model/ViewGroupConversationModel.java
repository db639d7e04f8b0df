/*
 * Holds only a conversation topic id that Gson parses from SchoolConversationTopicID; a missing
 * key reads as 0.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewGroupConversationModel {
    @SerializedName("SchoolConversationTopicID")
    @Expose
    private int schoolConversationTopicID;

    public int getSchoolConversationTopicID() {
        return schoolConversationTopicID;
    }
}
