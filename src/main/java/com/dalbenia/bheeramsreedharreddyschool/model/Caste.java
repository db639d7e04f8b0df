/*
 * Read-only pair of caste id and name that Gson fills from CasteID and CasteName; there are no
 * setters, so reflection is how the fields get their values.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Caste {
    @SerializedName("CasteID")
    @Expose
    private int casteId;

    @SerializedName("CasteName")
    @Expose
    private String caste;


    public int getCasteId() {
        return casteId;
    }

    public String getCaste() {
        return caste;
    }
}
