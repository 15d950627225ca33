package com.altenor.checkndial.models;

/**
 * One gallery image of a place, as the place-prt-id reply names it.
 */
public class ProdectITemModel {

    public String image_name;
}
