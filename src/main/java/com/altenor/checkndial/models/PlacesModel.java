/*
 * Holds a category's businesses, with each business as a DataBean of text fields and getters.
 * Coordinates, distance, discount and rating are all kept as strings, so any arithmetic on them
 * needs parsing first.
 */
package com.altenor.checkndial.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A category's businesses, each with its distance from the current place.
 */
public class PlacesModel {

    /**
     * Starts as an empty list rather than null.
     */
    public List<DataBean> data = new ArrayList<>();

    /**
     * Each getter returns its field unchanged, with no parsing or defaults.
     */
    public static class DataBean {
        public String product_id;
        public String name;
        public String des;
        public String latitude;
        public String longitude;
        public String distance;
        public String discount;
        public String rate_avg;
        public String photo;
        public String verified;
        public String youtubeUrl;

        public String getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getDistance() {
            return distance;
        }

        public String getDiscount() {
            return discount;
        }

        public String getRate_avg() {
            return rate_avg;
        }

        public String getPhoto() {
            return photo;
        }

        public String getVerified() {
            return verified;
        }

        public String getYoutubeUrl() {
            return youtubeUrl;
        }
    }
}
