/*
 * Gives each activity short toast messages, error toasts built from the exception's message, and
 * one progress dialog. The dialog is made on first use, reused for every later message and closed
 * when the activity is destroyed.
 */
package com.quataro.jgb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities: messages as toasts and one progress dialog.
 */
public class BaseActivity extends SupportActivity {
    protected Activity mActivity;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showError(Throwable e) {
        showMessage(e.getMessage());
    }

    public void showProgressDialog() {
        showProgressMessage(getString(R.string.loading));
    }

    public void showProgressMessage(String message) {
        // Later calls reuse this dialog and only change its text, so each activity shows at most
        // one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // first.
        dismissProgressDialog();
        super.onDestroy();
    }
}
