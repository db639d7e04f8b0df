package com.dalbenia.bheeramsreedharreddyschool.services;

import android.app.Activity;

import com.dalbenia.bheeramsreedharreddyschool.utils.TransparentProgressDialog;
import com.dalbenia.bheeramsreedharreddyschool.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call made for a screen: the progress dialog shows while it runs, a body goes to onData, and a
 * failure or a missing body shows Utility.showAlertDialog.
 */
public abstract class ScreenCallback<T> implements Callback<T> {
    private final Activity activity;
    private final TransparentProgressDialog progressDialog;

    public ScreenCallback(Activity activity, TransparentProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    public abstract void onData(T body);

    public void send(Call<T> call) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A screen destroyed while the call ran, as on turning it, has lost its windows: nothing
        // is left to dismiss, fill or alert.
        if (activity.isDestroyed()) {
            return;
        }
        dismiss();
        if (response.body() != null) {
            onData(response.body());
        } else {
            Utility.showAlertDialog(activity);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (activity.isDestroyed()) {
            return;
        }
        dismiss();
        Utility.showAlertDialog(activity);
    }

    private void dismiss() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
