package com.altenor.checkndial.models;

/**
 * One "looking for" suggestion: a business category, opened by its id.
 */
public class CountryModel {

    public String id;
    public String name;

    public String getName() {
        return name;
    }
}
