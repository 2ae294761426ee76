/*
 * Shows and hides a modal loading dialog for an Activity, posting both actions to the UI thread so
 * callers may use them from any thread. showLoading stores the dialog in a field, and hideLoading
 * cancels only the one most recently stored there.
 */
package com.quabezo.russia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class Library {

    private Context context;
    private Activity activity;
    private ProgressDialog progressDialog = null;

    public Library(Context context) {
        this.context = context;
        // The cast requires an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
    }

    public void showLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressDialog = ProgressDialog.show(context, "", "Loading...", true, true);
                    // Made non-cancelable, so back presses cannot dismiss it; hideLoading closes
                    // it.
                    progressDialog.setCancelable(false);
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field stays null until a showLoading run, so hiding first does nothing.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
