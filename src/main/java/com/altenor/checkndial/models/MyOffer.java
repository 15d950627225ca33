/*
 * Holds one offer's display data; discount and date are plain strings.
 */
package com.altenor.checkndial.models;

public class MyOffer {

    public String productId;
    public String discount;
    public String message;
    public String name;
    public String date;
    public String image;
}
