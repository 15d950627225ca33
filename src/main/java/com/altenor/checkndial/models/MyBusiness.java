/*
 * Serializable record of one business listing: contact and identity fields, address and
 * coordinates, per-weekday opening times, plan, gallery, product and offer fields, all strings.
 * Because every field is a String, Java serialization of the whole object works, and any field
 * added later must also be serializable.
 */
package com.altenor.checkndial.models;

import java.io.Serializable;

public class MyBusiness implements Serializable {

    /**
     * Each weekday has its own Start and End pair, e.g. mondayStart and mondayEnd, stored as
     * unparsed strings.
     */
    public String fridayEnd;
    public String saturdayStart;
    public String email;
    public String gst_no;
    public String phone;
    public String thursdayEnd;
    public String sundayStart;
    public String longitude;
    public String saturdayEnd;
    public String planId;
    public String des;
    public String latitude;
    public String pinCode;
    public String userType;
    public String fridayStart;
    public String address;
    public String name;
    public String wednesdayStart;
    public String thursdayStart;
    public String youtubeUrl;
    public String mondayStart;
    public String mondayEnd;
    public String offerDetailMsg;
    public String wednesdayEnd;
    public String city;
    public String tuesdayEnd;
    public String productCatId;
    public String hotelFeature;
    public String contactPersonName;
    public String sundayEnd;
    public String hotel_gallery;
    public String aadhaar_no;
    public String addedBy;
    public String district;
    public String discount;
    public String userId;
    public String website;
    public String image;
    public String state;
    public String currentUserPhone;
    public String tuesdayStart;
    public String whatsAppNumber;
    public String workingDay;
    public String productId;
    public String productCategory;
}
