package iCode.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Turns the server's date strings into Calendars and back, in the pattern each caller gives.
 */
public class DateFormatHelper {

    /**
     * Returns null when the value is missing or does not match the pattern.
     */
    public static Calendar getCalendarFromStringDate(String pattern, String value) {
        if (value == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.ENGLISH).parse(value));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns null for a null calendar (such as a user with no date of birth).
     */
    public static String getStringFromCalendar(String pattern, Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }
}
