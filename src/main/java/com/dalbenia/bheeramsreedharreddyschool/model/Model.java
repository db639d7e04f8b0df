/*
 * A generic text-and-value pair that Gson parses; getKitItems also returns its rows in this type.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A text with a value, shown by its text in a spinner.
 */
public class Model {
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Value")
    @Expose
    private int value;

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Adapters such as ArrayAdapter show each item through toString, so returning the text here,
     * instead of the default class name and hash, is what puts readable labels on screen.
     */
    @Override
    public String toString() {
        return text;
    }
}
