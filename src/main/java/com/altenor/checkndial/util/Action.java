package com.altenor.checkndial.util;

/**
 * Constants for Actions
 *
 */
public class Action {

    /**
     * Pick multiple intent
     */
    public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";

    /**
     * Pick single intent
     */
    public static final String ACTION_PICK = "luminous.ACTION_PICK";
}
