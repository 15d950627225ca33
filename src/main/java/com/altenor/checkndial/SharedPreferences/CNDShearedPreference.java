/*
 * Stores and reads the user's session and profile values in one private SharedPreferences file
 * named dataPrefs, through static setter and getter pairs that each take a Context. Every call
 * reopens that file and overwrites the public static dataPreferences and dataPrefsEditor fields,
 * so those fields hold only the most recent call's objects. Writes use apply, which updates the
 * in-memory values at once and saves to disk in the background. When a key is absent, string
 * getters return an empty string, boolean getters false and the count getter 0. Logging out with
 * false, or calling clearPreferences, wipes every key in the file.
 */
package com.altenor.checkndial.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CNDShearedPreference {

    /**
     * Keys used through these constants; earnings and the referral code are stored as strings, not
     * numbers.
     */
    private static final String KEY_TOTAL_EARNING = "Total_Earning";
    private static final String KEY_REFERRAL_CODE = "Referral_Code";
    /**
     * Reassigned by every accessor to the dataPrefs file of the Context passed last.
     */
    public static SharedPreferences dataPreferences;
    private static final String KEY_NOTIFICATION = "Notification_Id";
    private static final String KEY_PLAN_ID = "Plan_Id";
    private static final String TOKEN_ID = "Token_Id";
    /**
     * Several setters below write keys as literal strings with the same text as these constants,
     * so renaming a constant does not move the stored key.
     */
    private static final String User_Id = "User_Id";
    private static final String VOLUNTEER_TYPE = "VolunteerType";
    private static final String User_Name = "userName";
    private static final String Email = "email";
    private static final String Phone = "phone";
    private static final String Password = "password";
    private static final String Image_Url = "image_url";
    private static final String NOTIFICATION_COUNT = "notification_count";
    /**
     * Overwritten by every setter except clearPreferences with a fresh editor from edit().
     */
    public static SharedPreferences.Editor dataPrefsEditor;
    private static final String LOOKING_POPUP = "Looking_popup";

    Context context;


    public CNDShearedPreference(Context context) {
        this.context = context;


    }

    //BOOLEAN TO CHECK USER IS LOGGED IN OR NOT
    public static void setIsLoggedIn(Context context, boolean value) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        dataPrefsEditor.putBoolean("islogin", value);
        // On logout every other key is wiped; SharedPreferences runs clear before the editor's
        // puts whatever the call order, so islogin=false survives as the only entry.
        if (!value) {
            dataPrefsEditor.clear();
        }
        dataPrefsEditor.apply();
    }

    public static boolean isLoggedIn(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        // Defaults to false, so an empty or cleared file counts as logged out.
        return dataPreferences.getBoolean("islogin", false);
    }

    //KEY TO STORE EMAIL IN SHARED PREFERENCE
    public static void setEmail(Context context, String Email) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        dataPrefsEditor.putString("email", Email);
        dataPrefsEditor.apply();
    }

    public static String getEmail(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        // An empty result means either the key was never set or an empty string was stored;
        // callers cannot tell these apart.
        return dataPreferences.getString("email", "");
    }

    //KEY TO STORE PHONE NUMBER IN SHARED PREFERENCE
    public static void setPhone(Context context, String Phone) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        dataPrefsEditor.putString("phone", Phone);
        dataPrefsEditor.apply();
    }

    public static String getPhone(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getString("phone", "");
    }

    //KEY TO STORE USER NAME IN SHARED PREFERENCE
    public static void setUserName(Context context, String userName) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        dataPrefsEditor.putString("userName", userName);
        dataPrefsEditor.apply();
    }

    public static String getUserName(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getString("userName", "");
    }

    //KEY TO STORE PASSWORD IN SHARED PREFERENCE
    public static void setPassword(Context context, String Password) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        dataPrefsEditor.putString("password", Password);
        dataPrefsEditor.apply();
    }

    public static String getPassword(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        // Returns the stored value as written by setPassword, or an empty string if it is unset.
        return dataPreferences.getString("password", "");
    }

    //KEY TO STORE USER IMAGE URL IN SHARED PREFERENCE
    public static void setImageUrl(Context context, String imageUrl) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        dataPrefsEditor.putString("image_url", imageUrl);
        dataPrefsEditor.apply();
    }

    public static String getImageUrl(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getString("image_url", "");
    }

    //KEY TO STORE VOLUNTEER TYPE IN SHARED PREFERENCE
    public static void setVolunteerType(Context context, String volunteerType) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        dataPrefsEditor.putString("VolunteerType", volunteerType);
        dataPrefsEditor.apply();
    }

    public static String getVolunteerType(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getString("VolunteerType", "");
    }

    //KEY TO STORE USER ID IN SHARED PREFERENCE
    public static void setUserID(Context context, String userId) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        // Stored under User_Id, which is a different key from AppConstants.USER_ID (userId);
        // values written under one cannot be read through the other.
        dataPrefsEditor.putString("User_Id", userId);
        dataPrefsEditor.apply();
    }

    public static String getUserID(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getString("User_Id", "");
    }

    //KEY TO CLEAR ALL THE DATA IN SHARED PREFERENCE
    public static void clearPreferences(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        // Uses a local editor, so dataPrefsEditor keeps the previous setter's editor. Unlike
        // logout, no islogin entry remains, and isLoggedIn then returns false by default.
        final SharedPreferences.Editor editor = dataPreferences.edit();
        editor.clear();
        editor.apply();
    }

    public static void setGcmToken(Context context, String gcmToken) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        // The token is stored under Token_Id and reads back as an empty string until it is first
        // set and after any clear.
        dataPrefsEditor.putString(TOKEN_ID, gcmToken);
        dataPrefsEditor.apply();
    }

    public static String getGcmToken(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getString(TOKEN_ID, "");
    }

    public static void setPlanId(Context context, String planId) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        dataPrefsEditor.putString(KEY_PLAN_ID, planId);
        dataPrefsEditor.apply();
    }

    public static String getPlanId(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getString(KEY_PLAN_ID, "");
    }

    public static void setNewNotification(Context context, boolean value) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        // Holds a flag under Notification_Id; getNewNotification returns false when it is unset.
        dataPrefsEditor.putBoolean(KEY_NOTIFICATION, value);
        dataPrefsEditor.apply();
    }

    public static boolean getNewNotification(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getBoolean(KEY_NOTIFICATION, false);
    }

    public static void setKeyReferralCode(Context context, String value) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        dataPrefsEditor.putString(KEY_REFERRAL_CODE, value);
        dataPrefsEditor.apply();
    }

    public static String getKeyReferralCode(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getString(KEY_REFERRAL_CODE, "");
    }


    public static void setKeyTotalEarning(Context context, String value) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        // The value is kept verbatim as a string, so any number formatting is up to the caller.
        dataPrefsEditor.putString(KEY_TOTAL_EARNING, value);
        dataPrefsEditor.apply();
    }

    public static String getKeyTotalEarning(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getString(KEY_TOTAL_EARNING, "");
    }

    public static void setNotificationCount(Context context, int count) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        // Stored as an int with no range check, so a negative count persists as given; the getter
        // returns 0 when it is unset or after a clear.
        dataPrefsEditor.putInt(NOTIFICATION_COUNT, count);
        dataPrefsEditor.apply();
    }

    public static int getNotificationCount(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getInt(NOTIFICATION_COUNT, 0);
    }

    public static void setLookingPopup(Context context, boolean value) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        dataPrefsEditor = dataPreferences.edit();
        // Holds a flag under Looking_popup; isLookingPopUp returns false when it is unset or after
        // a clear.
        dataPrefsEditor.putBoolean(LOOKING_POPUP, value);
        dataPrefsEditor.apply();
    }

    public static boolean isLookingPopUp(Context context) {
        dataPreferences = context.getSharedPreferences("dataPrefs", Context.MODE_PRIVATE);
        return dataPreferences.getBoolean(LOOKING_POPUP, false);
    }
}
