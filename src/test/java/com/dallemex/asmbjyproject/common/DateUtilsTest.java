/*
 * Checks the DateUtils formatters the screens use for countdowns, recording lengths, timestamps
 * and day labels. Round trips go through the device's default time zone, so a parsed midnight
 * formats back as 00:00 wherever the test runs.
 */
package com.dallemex.asmbjyproject.common;

import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dates and durations the screens show. */
public class DateUtilsTest {

    @Test
    public void durationsInSecondsAndInMilliseconds() {
        int countdown = 65;
        // An int argument is read as seconds: 65 is 1 minute and 5 seconds.
        assertEquals("01:05", DateUtils.formatDateOfms(countdown));
        // The voice screens pass Long.valueOf(getRingDuring(path)), a length in milliseconds.
        assertEquals("00:03", DateUtils.formatDateOfms(Long.valueOf("3500")));
        // 400 ms would cut down to 0, yet shows as one second, so any nonzero length below a
        // second is raised to 1.
        assertEquals("00:01", DateUtils.formatDateOfms(Long.valueOf("400")));
    }

    @Test
    public void timestampsAndDays() {
        long day = DateUtils.date2TimeStamp("2024-03-05", "yyyy-MM-dd");
        assertEquals("2024年03月05日 00:00", DateUtils.timeStamp2Date(String.valueOf(day), "yyyy年MM月dd日 HH:mm"));
        // 14 hours 30 minutes is 870 minutes, times 60000 ms a minute, added to the parsed
        // midnight.
        long t = day + (14 * 60 + 30) * 60000L;
        assertEquals("14:30 03-05", DateUtils.getTime(t) + " " + DateUtils.formatDateOfMD(t));
        Calendar c = Calendar.getInstance();
        c.set(2020, Calendar.JANUARY, 9);
        assertEquals("2020-01-09", DateUtils.getTime(c.getTime()));
        assertTrue(DateUtils.getTodayDate().matches("\\d{4}-\\d{2}-\\d{2}"));
        // A null timestamp gives an empty string, not an exception.
        assertEquals("", DateUtils.timeStamp2Date(null, "yyyy-MM-dd"));
        long now = Long.parseLong(DateUtils.timeStamp());
        // timeStamp returns the current time in milliseconds as text, so it must be within 5
        // seconds of the clock.
        assertTrue(Math.abs(System.currentTimeMillis() - now) < 5000);
    }
}
