/*
 * Shows a dialog that cannot be cancelled, has no title and sits on a transparent window, with one
 * image as its only content. The constructor builds the window, and show keeps that image spinning
 * for as long as the dialog is up.
 */
package com.dalbenia.bheeramsreedharreddyschool.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A busy indicator: the given drawable turning on a transparent window.
 */
public class TransparentProgressDialog extends Dialog {
    private final ImageView imageView;

    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context);
        // The title feature has to be requested before setContentView, which the constructor calls
        // last. A window feature requested after content is set makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        imageView = new ImageView(context);
        imageView.setImageResource(resourceIdOfImage);
        setContentView(imageView);
    }

    @Override
    public void show() {
        super.show();
        // The pivot is at half of the image's own width and height, so it turns about its centre.
        // The linear interpolator and infinite repeat give an even speed of one full turn every
        // 1000 ms.
        RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(1000);
        imageView.startAnimation(rotation);
    }
}
