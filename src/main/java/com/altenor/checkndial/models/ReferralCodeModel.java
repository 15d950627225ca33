/*
 * Holds a referral code with the name and id it belongs to.
 */
package com.altenor.checkndial.models;

public class ReferralCodeModel {

    public String referralCode;
    public String name;
    public String id;
}
