/*
 * Holds one place's details as strings (ids, name, media, contact, coordinates, status, rating,
 * likes and discount) plus an integer list and a context. There are three ways to build it: the
 * no-argument constructor followed by setters, a context-and-list constructor that sets only those
 * two, and a long all-string constructor. Only a few fields have setters, so the others can be
 * filled only through the long constructor. Fields a given route does not set stay null, except
 * list, which starts as an empty list.
 */
package com.altenor.checkndial.models;

import android.content.Context;

import java.util.ArrayList;

public class PlaceDescriptionModel {


    /**
     * Package-private with getters only, so these values are fixed by the long constructor.
     */
    String p_id, p_cat_id, place_name, place_image, place_video;
    String place_description, place_address, place_email, place_phone;

    /**
     * Coordinates stay as strings; callers parse them when they need numbers.
     */
    String place_website, place_map_latitude, place_map_longitude;
    String place_status, place_rate_avg, place_total_rate;
    /**
     * Starts as an empty list, so getList returns null only if setList or the two-argument
     * constructor passes null.
     */
    ArrayList<Integer> list = new ArrayList<>();
    /**
     * Set only by the two-argument constructor; it stays null for the other construction routes.
     */
    Context mcontext;
    String place_latlong;
    String place_total_like;
    String place_like_view;

    public String getPlace_rating() {
        return place_rating;
    }

    public void setPlace_rating(String place_rating) {
        this.place_rating = place_rating;
    }

    String place_rating;

    public String getPlace_discount() {
        return place_discount;
    }

    public void setPlace_discount(String place_discount) {
        this.place_discount = place_discount;
    }

    String place_discount;

    public String getPlace_like_view() {
        return place_like_view;
    }

    public void setPlace_like_view(String place_like_view) {
        this.place_like_view = place_like_view;
    }

    /**
     * Used with setters; only rating, discount, like view, total like, latlong and the list can be
     * filled this way.
     */
    public PlaceDescriptionModel() {
    }

    public String getPlace_total_like() {
        return place_total_like;
    }

    public void setPlace_total_like(String place_total_like) {
        this.place_total_like = place_total_like;
    }

    public String getPlace_latlong() {
        return place_latlong;
    }

    public void setPlace_latlong(String place_latlong) {
        this.place_latlong = place_latlong;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through
     * getList.
     */
    public PlaceDescriptionModel(Context mcontext, ArrayList<Integer> list) {

        this.mcontext = mcontext;
        this.list = list;
    }

    /**
     * All parameters are Strings, so the compiler cannot catch a swapped pair; callers must follow
     * this exact order, with place_latlong right after place_rate_avg.
     */
    public PlaceDescriptionModel(String p_id, String p_cat_id, String place_name, String place_image,
                                 String place_video, String place_description,
                                 String place_address, String place_email, String place_phone, String place_website,
                                 String place_map_latitude, String place_map_longitude,
                                 String place_status, String place_rate_avg, String place_latlong, String place_total_like, String place_like_view,
                                 String place_rating, String place_discount) {
        this.p_id = p_id;
        this.p_cat_id = p_cat_id;
        this.place_name = place_name;
        this.place_image = place_image;
        this.place_video = place_video;
        this.place_description = place_description;
        this.place_address = place_address;
        this.place_email = place_email;
        this.place_phone = place_phone;
        this.place_website = place_website;
        this.place_map_latitude = place_map_latitude;
        this.place_map_longitude = place_map_longitude;
        this.place_status = place_status;
        this.place_rate_avg = place_rate_avg;
        this.place_total_rate = place_total_rate;
        this.place_latlong = place_latlong;
        this.place_total_like = place_total_like;
        this.place_like_view = place_like_view;
        this.place_rating = place_rating;
        this.place_discount = place_discount;

    }


    /**
     * Returns the stored list itself; changes made through it change this model.
     */
    public ArrayList<Integer> getList() {
        return list;
    }

    public void setList(ArrayList<Integer> list) {
        this.list = list;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_cat_id() {
        return p_cat_id;
    }

    public String getPlace_name() {
        return place_name;
    }

    public String getPlace_image() {
        return place_image;
    }

    public String getPlace_video() {
        return place_video;
    }

    public String getPlace_description() {
        return place_description;
    }

    public String getPlace_address() {
        return place_address;
    }

    public String getPlace_email() {
        return place_email;
    }

    public String getPlace_phone() {
        return place_phone;
    }

    public String getPlace_website() {
        return place_website;
    }

    public String getPlace_map_latitude() {
        return place_map_latitude;
    }

    public String getPlace_map_longitude() {
        return place_map_longitude;
    }

    public String getPlace_status() {
        return place_status;
    }

    public String getPlace_rate_avg() {
        return place_rate_avg;
    }

    public String getPlace_total_rate() {
        return place_total_rate;
    }


}
