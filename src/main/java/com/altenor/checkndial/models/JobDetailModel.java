/*
 * Holds one job posting's full details; salary, number of openings and last apply date all stay
 * unparsed strings for callers to convert.
 */
package com.altenor.checkndial.models;

public class JobDetailModel {

    public String jobid;
    public String contact;
    public String name;
    public String job_title;
    public String salary;
    public String description;
    public String no_of_job;
    public String address;
    public String city;
    public String state;
    public String pinCode;
    public String jobcategory;
    public String bid;
    public String whats_app;
    public String jcatid;
    public String lastdateapply;
    public String userid;
}
