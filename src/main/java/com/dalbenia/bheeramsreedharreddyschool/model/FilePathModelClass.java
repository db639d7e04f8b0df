/*
 * A plain holder with no Gson annotations, filled through its setters, that pairs an attachment's
 * path and display name with references to views.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * An attachment shown in a list: its file, and the views that play or show it once bound.
 */
public class FilePathModelClass {
    private String fileName;
    private String filePath;
    private String displayFileName;
    /**
     * These fields point at Android views, which hold their Context, so keeping this object after
     * its screen closes keeps that screen's views in memory.
     */
    private PlayerView playerView;
    private ImageView downloadImage;
    private ImageView image;
    private View videoView;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDisplayFileName() {
        return displayFileName;
    }

    public void setDisplayFileName(String displayFileName) {
        this.displayFileName = displayFileName;
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public ImageView getDownloadImage() {
        return downloadImage;
    }

    public ImageView getImage() {
        return image;
    }

    public View getVideoView() {
        return videoView;
    }
}
