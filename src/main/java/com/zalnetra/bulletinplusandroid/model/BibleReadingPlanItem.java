/*
 * Parses a "MM/dd/yyyy" string into a Date and its calendar fields, then keeps them beside a
 * title; nothing changes after construction.
 */
package com.zalnetra.bulletinplusandroid.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BibleReadingPlanItem {

    private Date date;
    private int month;
    private int day;
    private int dateNumber;
    private String title;

    public BibleReadingPlanItem(String dateAsString, String title){
        this.title = title;

        // SimpleDateFormat is lenient by default, so "13/01/2020" rolls over to January of the
        // next year.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");

        try {
            this.date = df.parse(dateAsString);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date.getTime());
            // MONTH is zero-based and DAY_OF_WEEK runs Sunday=1 to Saturday=7: "03/15/2020" gives
            // month 2, dateNumber 15, day 1.
            month = cal.get(Calendar.MONTH);
            dateNumber = cal.get(Calendar.DAY_OF_MONTH);
            day = cal.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
            // After a failed parse, date stays null; dateNumber and day are 0, which a successful
            // parse never yields, but month 0 also means January.
            month = 0;
            dateNumber = 0;
            day = 0;
        }
    }

    public Date getDate() {
        return date;
    }

    public String getTitle(){
        return title;
    }

    public int getMonth() {
        return month;
    }

    public int getDateNumber() {
        return dateNumber;
    }

    public int getDay() {
        return day;
    }
}
