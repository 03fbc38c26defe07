package com.example.jiangjr.mylibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    /**
     * The current time as a file name stem, e.g. "20240308140512".
     */
    public static String getTimeFormat() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
