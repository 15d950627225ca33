package com.altenor.checkndial.util;

/**
 * Bind data to in this class which is used in Custom Android Gallery
 * 
 */
public class CustomGallery {

	/**
	 * File path of one gallery entry. isSeleted starts false until the user picks the item.
	 */
	public String sdcardPath;
	public boolean isSeleted = false;
}
