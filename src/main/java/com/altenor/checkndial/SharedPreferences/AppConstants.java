package com.altenor.checkndial.SharedPreferences;

/**
 * Holds key name strings for the stored user id, the type and the Firebase token.
 */
public class AppConstants {

    public static String USER_ID = "userId";
    public static String type = "type";
    public static final String FIREBASE_TOKEN = "firebase token";

}
