/*
 * Holds one place entry of a category listing, built by one of two constructors and read through
 * getters or two public fields. The twelve-argument constructor fills ids, place text, rating,
 * status and category name and image, leaving premium and ratting null. The seven-argument one
 * fills the place fields plus premium and ratting, leaving category_name, category_image, u_id,
 * cid, place_status and place_total_rate null.
 */
package com.altenor.checkndial.models;

public class SingleCategoryModel {


    /**
     * Package-private with getters only, so values are fixed at construction.
     */
    String p_id, p_cat_id, place_name, place_image, category_name, category_image;
    String place_description;

    /**
     * Public, and set only by the seven-argument constructor.
     */
    public String premium;
    public String ratting;
    String place_status, place_rate_avg, place_total_rate;
    String u_id, cid;

    /**
     * All arguments are Strings, so a swapped pair still compiles; note place_rate_avg comes
     * before place_status here.
     */
    public SingleCategoryModel(String p_id, String p_cat_id, String place_name,
                               String place_image, String place_description, String place_rate_avg, String place_status
            , String place_total_rate, String u_id, String cid, String category_name, String category_image) {
        this.p_id = p_id;
        this.p_cat_id = p_cat_id;
        this.place_name = place_name;
        this.place_image = place_image;
        this.place_description = place_description;
        this.place_rate_avg = place_rate_avg;
        this.place_status = place_status;
        this.place_total_rate = place_total_rate;
        this.u_id = u_id;
        this.cid = cid;
        this.category_name = category_name;
        this.category_image = category_image;
    }



    public String getPlace_status() {
        return place_status;
    }

    public String getPlace_total_rate() {
        return place_total_rate;
    }

    public String getU_id() {
        return u_id;
    }

    public String getCid() {
        return cid;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_image() {
        return category_image;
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


    public String getPlace_description() {
        return place_description;
    }


    public String getPlace_rate_avg() {
        return place_rate_avg;
    }

    /**
     * Argument order differs from the long constructor: the rate average comes before premium and
     * ratting.
     */
    public SingleCategoryModel(String p_id, String place_name, String place_image, String place_description, String place_rate_avg, String premium, String ratting) {
        this.p_id = p_id;
        this.p_cat_id = p_cat_id;
        this.place_name = place_name;
        this.place_image = place_image;
        this.place_description = place_description;
        this.place_rate_avg = place_rate_avg;
        this.premium = premium;
        this.ratting = ratting;

    }
}
