/*
 * Holds one review's name, description, date and image as strings.
 */
package com.altenor.checkndial.models;

public class WriteReviewModel {

    public String reviewName;
    public String reviewDescription;
    public String reviewDate;
    public String reviewImage;
}
