/*
 * Serializable record of one job posting with its business, contact and location fields; the job
 * count and last apply date stay plain strings.
 */
package com.altenor.checkndial.models;

import java.io.Serializable;

public class MyJobModel implements Serializable {

    public String lastDateOfApply;
    public String bid;
    public String jobid;
    public String noOfJob;
    public String jcatid;
    public String city;
    public String whataspp;
    public String jobTitle;
    public String businessName;
    public String state;
    public String pinCode;
    public String jobDescription;
    public String jobCategory;
    public String contact;
    public String address;
}
