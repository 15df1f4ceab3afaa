/*
 * Formats the current local date and time as yyyy-MM-dd HH:mm:ss for bookmark timestamps.
 */
package com.example.mycard.domain;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * 当前日期与时间，如 2026-12-16 10:05:30
     */
    public static String getStrDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
