/*
 * Static holder for the CNDApplication instance, set in its onCreate and read through
 * application().
 */
package com.altenor.checkndial.application;

public class CNDApplicationHelper {

    public static CNDApplication ECApplication;


    public static CNDApplication application(){

        return ECApplication;

    }

    public static void setECApplication(CNDApplication application) {
        ECApplication = application;
    }


}
