/*
 * Holds one business offer's display data; every field, including discount and distance, is a
 * plain string.
 */
package com.altenor.checkndial.models;

public class BusinessOfferModel {

    public String name;
    public String message;
    public String image;
    public String address;
    public String description;
    public String discount;
    public String distance;
    public String bId;
    public String category;
}
