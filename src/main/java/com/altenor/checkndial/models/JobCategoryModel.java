/*
 * Serializable job category entry; count is kept as a string, not a number.
 */
package com.altenor.checkndial.models;

import java.io.Serializable;

public class JobCategoryModel implements Serializable {

    public String categoryId;
    public String categoryName;
    public String count;
}
