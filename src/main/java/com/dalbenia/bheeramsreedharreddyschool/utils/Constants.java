package com.dalbenia.bheeramsreedharreddyschool.utils;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * App-wide values: the file extensions that pick a viewer, and the colours of the themes a user
 * can choose (stored as "ThemeIdKey", counted from 1).
 */
public class Constants {
    public static final String[] audioExtensions = {"mp3", "wav", "aac", "m4a", "amr", "ogg", "wma", "flac"};
    public static final String[] videoExtensions = {"mp4", "3gp", "avi", "mkv", "mov", "webm", "flv", "wmv", "m4v", "mpeg", "mpg"};
    private static final String[] themeColors = {"#1565C0", "#2E7D32", "#6A1B9A", "#C62828", "#EF6C00"};

    /**
     * Colours the status bar, and the action bar when there is one, in the stored theme's colour.
     */
    public static void setAppTheme(Context context, Window window, ActionBar actionBar) {
        int themeId = context.getSharedPreferences("", Context.MODE_PRIVATE).getInt("ThemeIdKey", 1);
        int color = Color.parseColor(themeColors[((themeId - 1) % themeColors.length + themeColors.length) % themeColors.length]);
        window.setStatusBarColor(color);
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
