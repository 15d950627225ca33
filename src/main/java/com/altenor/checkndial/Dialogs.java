/*
 * Builds an untitled, indeterminate progress dialog showing a connecting message; the caller must
 * show and dismiss it. Also holds a date pattern constant.
 */
package com.altenor.checkndial;

import android.app.ProgressDialog;
import android.content.Context;

public class Dialogs {
    public static final String DEFAULT_DATE_FORMAT = "dd MMM yyy";


    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(null);
        progressDialog.setMessage("Connecting...");
        return progressDialog;
    }
}
