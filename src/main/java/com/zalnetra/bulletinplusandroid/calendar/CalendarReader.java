package com.zalnetra.bulletinplusandroid.calendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Simple reader of iCalendar data.
 */
public class CalendarReader {
    private String[] lines;

    /**
     * Lines split on "\n" only, so CRLF input leaves a trailing "\r" on each line.
     */
    public CalendarReader(String input) {
        this.lines = input.split("\\n");
    }

    /**
     * @return the start time from DTSTART as millis since the epoch (Jan 1 1970), or 0 if it can't be read
     */
    public long getStart() throws ParseException {
        return getDateByKey("DTSTART");
    }

    /**
     * @return the end time from DTEND as millis since the epoch (Jan 1 1970), or 0 if it can't be read
     */
    public long getEnd() {
        return getDateByKey("DTEND");
    }

    private long getDateByKey(String key) {
        try {
            for (String e : lines) {
                // Matches the first line that contains the key anywhere, not only at its start.
                if (e.contains(key)) {
                    String dateValue = e.replace(key + ":","");
                    String[] dateInput;
                    dateInput = dateValue.split("T");
                    DateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
                    Date date = dateFormatter.parse(dateInput[0]);
                    int year = date.getYear();
                    int month = date.getMonth();
                    int day = date.getDate();
                    // The text after "T" gives hours from its first two digits and minutes from
                    // the next two, e.g. "0930" gives 9:30; seconds are dropped.
                    int hours = Integer.parseInt(dateInput[1].substring(0, 2));
                    int minutes = Integer.parseInt(dateInput[1].substring(2, 4));
                    // A trailing "Z" marks UTC time.
                    if (dateInput[1].endsWith("Z")) return Date.UTC(year, month, day, hours, minutes, 0);
                    // getYear counts from 1900, as this constructor expects; the result is in the
                    // default time zone.
                    Date finalDate = new Date(year, month, day, hours, minutes, 0);
                    //milliseconds since the epoch
                    return finalDate.getTime();
                }
            }
        } catch (ParseException | IndexOutOfBoundsException ignored) {}
        //if the key is missing or parsing was unsuccessful return 0
        return 0;
    }

    public String getTitle() {
        return getStringByKey("SUMMARY");
    }

    public String getLocation() {
        return getStringByKey("LOCATION");
    }

    /**
     * Removes every backslash, so iCalendar escapes such as "\," come back as ",". Returns the
     * literal "Empty" when no line holds the key.
     */
    private String getStringByKey(String key) {
        for (String e : lines) {
            if (e.contains(key)) {
                return e.replace(key + ":","")
                        .replace("\\", "");
            }
        }
        return "Empty";
    }
}
