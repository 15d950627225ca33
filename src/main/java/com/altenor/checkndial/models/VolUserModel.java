/*
 * Wraps a single volunteer id behind a getter and setter; it starts null.
 */
package com.altenor.checkndial.models;

public class VolUserModel {

    private String volunteer_id;

    public String getVolunteer_id() {
        return volunteer_id;
    }

    public void setVolunteer_id(String volunteer_id) {
        this.volunteer_id = volunteer_id;
    }

}
