package com.dalbenia.bheeramsreedharreddyschool.model;

/**
 * A picture on the device, and whether the user has ticked it.
 */
public class BucketEntry {
    private final String imagePath;
    private boolean selected;

    public BucketEntry(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
