/*
 * Static helpers shared by the screens. The three empty checks and the mobile check pass straight
 * through to StringUtil. The network and keyboard helpers reach Android system services through
 * the Context they are given. The Volley pair turns a failed request into at most one short toast:
 * errorToast wraps showVolleyError so a screen can hand it to a request as its error listener, and
 * that toast then shows in the screen's Context. showToast instead uses the application object
 * from CNDApplicationHelper, so callers pass no Context.
 */
package com.altenor.checkndial;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.altenor.checkndial.application.CNDApplicationHelper;
import com.altenor.checkndial.util.StringUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Screen helpers: the empty checks are StringUtil's, the rest need a Context.
 */
public class AppUtil {

    public static boolean isNonEmptyStr(String str) {
        return StringUtil.isNonEmptyStr(str);
    }

    public static boolean isEmptyStr(String str) {
        return StringUtil.isEmptyStr(str);
    }

    public static boolean isEmpty(Object obj) {
        return StringUtil.isEmpty(obj);
    }

    public static boolean isInternetAvailable(Context context) {
        // A null Context counts as no network: the result is false and no exception is thrown.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so a missing service and no
        // active network both end in false.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static void closeKeyboard(Context context, View view) {
        // Nothing is hidden without both; the view's window token picks the window whose keyboard
        // is closed.
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToast(String message) {
        // The application object is the Context here, so the toast does not depend on any screen.
        Toast.makeText(CNDApplicationHelper.application(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checked on every keystroke: the digits typed so far pass (one to ten), the screen checks
     * the full length of 10 itself.
     */
    public static boolean isAddBusinessPhoneNoValid(String phone) {
        // matches needs the whole string to fit. Example: "98765" passes, while "", "98765432101"
        // (eleven digits) and anything with a non-digit fail.
        return phone != null && phone.matches("[0-9]{1,10}");
    }

    public static boolean isMobileValid(String phone) {
        // Null is refused here before StringUtil sees it.
        return phone != null && StringUtil.isValidMobile(phone);
    }

    /**
     * An error listener that shows the error-toast chain below.
     */
    public static Response.ErrorListener errorToast(final Context context) {
        // A new listener is made on each call; it keeps the given Context, and its toast shows
        // there.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showVolleyError(context, error);
            }
        };
    }

    /**
     * The screens' error-toast chain for a failed Volley request; a 404 stays silent.
     */
    public static void showVolleyError(Context context, VolleyError error) {
        // Without a Context there is nowhere to toast, so the error is dropped.
        if (context == null) return;
        String message = null;
        if (error instanceof ServerError) {
            // A ServerError with no networkResponse, or with status 404, leaves message null and
            // shows nothing. Any other status, for example 500, shows the server text.
            if (error.networkResponse != null && error.networkResponse.statusCode != 404) {
                message = "The server could not be found. Please try again after some time!!";
            }
        } else if (error instanceof NetworkError || error instanceof AuthFailureError || error instanceof NoConnectionError) {
            // These three error types share one connection message; in Volley, NoConnectionError
            // is a subclass of NetworkError.
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ParseError) {
            message = "Parsing error! Please try again after some time!!";
        } else if (error instanceof TimeoutError) {
            message = "Connection TimeOut! Please check your internet connection.";
        }
        // Any other VolleyError type, or a null error, fails every instanceof test and shows
        // nothing.
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
