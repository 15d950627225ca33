/*
 * Holds one notification record, not a list: contact fields, message, image, product id and name,
 * discount and dates, all as strings.
 */
package com.altenor.checkndial.models;

public class NotificationList {

    public String phone;
    public String type;
    public String message;
    public String image;
    public String email;
    public String uname;
    public String added_by;
    public String bk_date;
    public String p_id;
    public String discount;
    public String p_name;
    public String createdDate;
    public String id;
    public String owner_id;
}
