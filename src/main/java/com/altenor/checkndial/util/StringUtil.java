/*
 * Static helpers for string resources, emptiness and format checks, reading view text, and loading
 * asset files. Resource and asset lookups go through CNDApplicationHelper.application(), so they
 * depend on that object; asset reads also use its current activity. Emptiness checks treat blank
 * text and the literal "null" as empty. Some validators dereference their argument and throw on
 * null, while others return false.
 */
package com.altenor.checkndial.util;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altenor.checkndial.application.CNDApplicationHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class StringUtil {


    /**
     * Same lookup as getString; both read the application's resources.
     */
    public static String getStringForID(int id) {
        return CNDApplicationHelper.application().getResources().getString(id);
    }

    /**
     * Fills the resource's format placeholders with the given arguments, as
     * Resources.getString(id, args) does.
     */
    public static String getStringForID(int id, Object... obj) {
        return CNDApplicationHelper.application().getResources().getString(id, obj);
    }

    /**
     * Resolves a resource name to a string id, then to its text.
     */
    public static String getStringForName(String str) {
        return getStringForID(getIdForName(str));
    }

    public static int getIdForName(String strID) {
        return CNDApplicationHelper.application().getResourceId(strID, "string");
    }

    public static int getIdForName(String strID, String resourse) {
        return CNDApplicationHelper.application().getResourceId(strID, "string", resourse);
    }

    public static String getString(int strID) {
        return CNDApplicationHelper.application().getResources().getString(strID);
    }

    /**
     * Covers null, blank or "null" strings, empty CharSequence, Map, Collection and arrays.
     * Any other object counts as non-empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        // String is tested before CharSequence so strings get the blank and "null" rules; a
        // StringBuilder holding "null" still counts as non-empty.
        if (obj instanceof String) return isEmptyStr((String) obj);
        else if (obj instanceof CharSequence)
            return ((CharSequence) obj).length() == 0;
        else if (obj instanceof Map)
            return ((Map) obj).size() == 0;
        else if (obj instanceof Collection)
            return ((Collection) obj).isEmpty();
        else if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        return false;
    }

    public static boolean isNonEmpty(View view) {
        return !isEmptyView(view);
    }

    /**
     * str1 must not be null; a null str2 just gives false.
     */
    public static boolean isEqual(String str1, String str2) {
        return str1.equals(str2);
    }

    /**
     * Matches "null" in any case, e.g. "NULL", but " null " with spaces is not empty, since only
     * the blank test trims.
     */
    public static boolean isEmptyStr(String str) {
        return str == null
                || str.trim().length() == 0
                || str.equalsIgnoreCase("null");
    }

    public static boolean isNonEmptyStr(String str) {
        return !isEmptyStr(str);
    }

    public static boolean isEmptyView(View view) {
        return isEmptyStr(getTextFromView(view));
    }

    /**
     * Only TextView and its subclasses, such as EditText, yield text, trimmed; other views and
     * null give "".
     */
    public static String getTextFromView(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                return ((TextView) view).getText().toString().trim();
            } else {
                return "";
            }
        } else {
            if (view instanceof EditText) {
                return ((EditText) view).getText().toString().trim();
            } else {
                return "";
            }
        }
    }

    /**
     * Null gives false instead of throwing.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isNonValidEmail(CharSequence target) {
        return !isValidEmail(target);
    }

    /**
     * Valid length is 8 to 32: 7 characters gives true and 32 gives false. A null target throws.
     */
    public static boolean isNonValidPass(CharSequence target) {
        return target.length() < 8 || target.length() > 32;
    }

    /**
     * Also true for "", since + needs at least one character; "abc_1" gives true.
     */
    public static boolean isNonAlphaNumeric(String value) {
        return !value.matches("[A-Za-z0-9]+");
    }


    /**
     * Null gives false; this uses the platform's general phone pattern, unlike the strict
     * ten-digit rule of isValidMobile.
     */
    public static boolean isValidPhone(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.PHONE.matcher(target).matches();
    }

    public static boolean isValidMobile(String phone) {
        // Exactly ten digits with no spaces, '+' or country code. phone must not be null.
        return phone.matches("[0-9]{10}");
    }

    /**
     * Negation of the ten-digit rule, so "+919876543210" gives true; a null value throws.
     */
    public static boolean isNonValidMobile(String value) {
        return !value.matches("[0-9]{10}");
    }


    /**
     * Returns null when the path is empty, the asset cannot be opened, or reading fails.
     */
    public static String getFileContent(String path) {
        return streamToString(getFileFromAsset(path));
    }

    /**
     * Opens the file through the current activity's assets and returns the stream open. Failures
     * are printed and give null.
     */
    public static InputStream getFileFromAsset(String path) {

        try {
            if (isNonEmptyStr(path))
                return CNDApplicationHelper.application().getActivity().getAssets().open(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Trims each line and joins lines with no separator, so "a \n b" reads as "ab". Returns null
     * for null input or a read error, and closes the stream in every case.
     */
    public static String streamToString(InputStream is) {
        if (is == null) return null;
        InputStreamReader isr;
        String str = "";
        BufferedReader br;
        StringBuilder sb;
        try {
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            sb = new StringBuilder();
            while ((str = br.readLine()) != null) {
                sb.append(str.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
