package moe.renbezo.baseutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public static Date parseDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The calendar at the start of the day; the month counts from 1.
     */
    public static Calendar getCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /**
     * Today moved by the given number of days, as "yyyy-MM-dd".
     */
    public static String getDate(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * The start of the given date's day.
     */
    public static Date getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)).getTime();
    }

    public static Date getToday() {
        return getDay(new Date());
    }

    /**
     * The day of the week as one character, "一" for Monday to "日" for Sunday.
     */
    public static String getWeekDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "今天", "明天" or "昨天" for a day near today, otherwise "MM-dd".
     */
    public static String getDayText(Date date) {
        long days = (getDay(date).getTime() - getToday().getTime()) / (24L * 60 * 60 * 1000);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == -1) {
            return "昨天";
        }
        return formatDate(date, "MM-dd");
    }

    /**
     * The day as {@link #getDayText} gives it, then the time, such as "今天 14:30".
     */
    public static String toDisplayString(Date date) {
        return getDayText(date) + " " + formatDate(date, "HH:mm");
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public static String toDateString(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    /**
     * The first day of the given date's month.
     */
    public static Date getRangeStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1).getTime();
    }

    /**
     * The last day of the given date's month.
     */
    public static Date getRangeEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).getTime();
    }
}
