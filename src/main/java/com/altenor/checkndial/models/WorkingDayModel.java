/*
 * Holds one day's schedule: name, start and end time, plus two string lists that start empty
 * rather than null.
 */
package com.altenor.checkndial.models;

import java.util.ArrayList;
import java.util.List;

public class WorkingDayModel {
    public String dayName;

    public String dayStart;
    public String dayEnd;
    public String id;

    public List<String> dayStartDateList = new ArrayList<>();
    public List<String> dayEndDateList = new ArrayList<>();
}
