/*
 * Turns Unix timestamps in seconds into display strings in several patterns, and computes a
 * current time in seconds. Each formatter first sets the JVM-wide default time zone to UTC, so it
 * prints UTC wall time and also changes the zone that any later default-zone date code in the
 * process sees.
 */
package waco.calrovan.orderpro.ui.tools;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    public static String formatTimestamp(String timesamp) {
        // Non-numeric text makes parseLong throw NumberFormatException. Example: "1" becomes 1000
        // ms and formats as "1970-01-01 00:00:01".
        long ti = Long.parseLong(timesamp);
        TimeZone tz = TimeZone.getTimeZone("UTC");
        TimeZone.setDefault(tz);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(ti * 1000L));
    }

    public static String formatTimestampMinutes(String timesamp) {
        long ti = Long.parseLong(timesamp);
        TimeZone tz = TimeZone.getTimeZone("UTC");
        TimeZone.setDefault(tz);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(ti * 1000L));
    }

    public static String formatChineseDateTime(long timesamp) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        TimeZone.setDefault(tz);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        return sdf.format(new Date(timesamp * 1000));
    }

    /*
     * 将秒级时间戳字符串转化为中文日期
     */
    public static String formatChineseDateTimeString(String timestamp) {
        long ti = Long.parseLong(timestamp);
        return formatChineseDateTime(ti);
    }

    public static String formatChineseDateMinutes(long timestamp) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        TimeZone.setDefault(tz);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(new Date(timestamp * 1000));
    }

    public static long currentUnixTime() {
        // Time set to now in GMT and converted back with toMillis gives current epoch
        // milliseconds.
        Time time = new Time("GMT");
        time.setToNow();
        long millis = time.toMillis(true);
        // 加8小时(东八区)后转换为秒
        return (millis + (1000 * 60 * 60 * 8)) / 1000;
    }
}
