package com.daltavia.haoyiyong.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ContanceUtil {
    public static final String yyyymmdd = "yyyy-MM-dd";
    private static final String REFRESH_TIME = "MM-dd HH:mm";

    /**
     * Formats a time in milliseconds with the given pattern.
     */
    public static String transferLongToDate(String dateFormat, Long millSec) {
        return new SimpleDateFormat(dateFormat).format(new Date(millSec));
    }

    /**
     * The time shown as a list's last refresh, e.g. "03-08 14:05".
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat(REFRESH_TIME).format(date);
    }
}
