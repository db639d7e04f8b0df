/*
 * Static helpers shared by the screens. They read the school API key string resource, show the
 * single alert used when a server call fails or returns no body, resolve colours, tint an EditText
 * cursor and load the Roboto font from the assets.
 */
package com.dalbenia.bheeramsreedharreddyschool.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dalbenia.bheeramsreedharreddyschool.R;

public class Utility {

    public static String getSchoolApiKey(Context context) {
        return context.getString(R.string.school_api_key);
    }

    /**
     * The one alert for a call that failed or came back without a body.
     */
    public static void showAlertDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage("Unable to reach the school server. Please try again later.")
                .setPositiveButton("OK", null)
                .show();
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void setCursorColor(EditText editText, int color) {
        // Cursor drawables can only be set from API 29 (Q) onward. On older versions nothing
        // happens and the default cursor stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(color);
            // The cursor is 4 px wide and as tall as the text size in pixels, truncated to an int.
            cursor.setSize(4, (int) editText.getTextSize());
            editText.setTextCursorDrawable(cursor);
        }
    }

    public static Typeface getFontStyle(Context context) {
        // Each call builds a new Typeface from the asset file.
        return Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }
}
