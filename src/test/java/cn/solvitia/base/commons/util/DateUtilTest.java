/*
 * Checks the date helpers that turn millisecond timestamps and date strings into display text:
 * times from today show as hours and minutes, yesterday's with a 昨天 prefix, older ones as a full
 * date; unparsable input comes back unchanged or as an empty string; and compareDate orders two
 * strings parsed with one pattern.
 */
package cn.solvitia.base.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * The date texts that message lists and feeds show.
 */
public class DateUtilTest {

    private static String millis(Calendar calendar) {
        return String.valueOf(calendar.getTimeInMillis());
    }

    @Test
    public void createDateShowsTimeTodayYesterdayAndDateOtherwise() {
        // Only hour and minute are pinned, so the expected text is fixed; seconds and milliseconds
        // keep the current clock, which HH:mm does not show.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 5);
        assertEquals("00:05", DateUtil.dealCreateDate(millis(today)));

        // Cloned so that moving the day back leaves today untouched for the later clone.
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天 00:05", DateUtil.dealCreateDate(millis(yesterday)));
        assertEquals("昨天", DateUtil.dealCreateDateInShortType(millis(yesterday)));

        Calendar lastYear = (Calendar) today.clone();
        lastYear.add(Calendar.YEAR, -1);
        // The expected text is built with the same pattern and default locale, so the check does
        // not depend on the time zone.
        String expected = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(lastYear.getTime());
        assertEquals(expected, DateUtil.dealCreateDate(millis(lastYear)));
    }

    @Test
    public void unparsableInputIsHandedBackOrEmpty() {
        assertEquals("not a time", DateUtil.dealCreateDate("not a time"));
        assertEquals("", DateUtil.getDateStrBytime("not a time", "yyyy-MM-dd"));
    }

    @Test
    public void comparesDatesInTheGivenFormat() {
        // Only the sign is checked; the second pair differs by one minute, which the pattern with
        // HH:mm can tell apart.
        assertTrue(DateUtil.compareDate("2026-01-02", "2026-01-10", "yyyy-MM-dd") < 0);
        assertTrue(DateUtil.compareDate("2026-01-10 08:00", "2026-01-10 07:59", "yyyy-MM-dd HH:mm") > 0);
        assertEquals(0, DateUtil.compareDate("2026-01-10", "2026-01-10", "yyyy-MM-dd"));
    }
}
