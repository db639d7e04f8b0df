/*
 * Holds a selectable language as its ID and display text, read by Gson from JSON.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageToChangeModel {
    @SerializedName("LanguageID")
    @Expose
    private int languageId;
    @SerializedName("DisplayText")
    @Expose
    private String language;

    /**
     * Returns the display text, so lists can show it directly.
     */
    @Override
    public String toString() {
        return language;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getLanguage() {
        return language;
    }
}
