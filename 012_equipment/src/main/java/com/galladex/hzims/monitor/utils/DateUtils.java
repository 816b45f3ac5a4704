package com.galladex.hzims.monitor.utils;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 监测与统计用的日期工具类
 */
public class DateUtils {

    /**
     * DateTimeFormatter is immutable, so one static instance can be shared across threads.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private DateUtils() {
    }

    /**
     * 日期加减分钟
     *
     * @param date    日期
     * @param minutes 分钟数，负数为减
     * @param pattern 返回格式
     * @return 格式化后的日期
     */
    public static String minutlDate(Date date, int minutes, String pattern) {
        return format(toLocalDateTime(date).plusMinutes(minutes), pattern);
    }

    /**
     * 日期加减天数
     *
     * @param date    日期
     * @param days    天数，负数为减
     * @param pattern 返回格式
     * @return 格式化后的日期
     */
    public static String dayDate(Date date, int days, String pattern) {
        return format(toLocalDateTime(date).plusDays(days), pattern);
    }

    /**
     * 日期加减月数
     *
     * @param date    日期
     * @param months  月数，负数为减
     * @param pattern 返回格式
     * @return 格式化后的日期
     */
    public static String monthDate(Date date, int months, String pattern) {
        // plusMonths clamps to the month end: Jan 31 plus one month gives Feb 28, or Feb 29 in a
        // leap year.
        return format(toLocalDateTime(date).plusMonths(months), pattern);
    }

    /**
     * 日期（yyyy-MM-dd）前后移动天数
     *
     * @param date 日期，yyyy-MM-dd
     * @param days 天数
     * @param add  true 往后加，false 往前减
     * @return yyyy-MM-dd
     */
    public static String dayStringDate(String date, int days, boolean add) {
        // Input longer than ten characters is cut to its yyyy-MM-dd part, so a full timestamp
        // keeps only the date. Shorter or malformed input throws DateTimeParseException.
        LocalDate day = LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date, DATE_FORMAT);
        // The flag and the sign of days combine, so add false with a negative days moves forward.
        return (add ? day.plusDays(days) : day.minusDays(days)).format(DATE_FORMAT);
    }

    /**
     * 日期前后移动天数
     *
     * @param date 日期
     * @param days 天数
     * @param add  true 往后加，false 往前减
     * @return yyyy-MM-dd
     */
    public static String dayStringDate(Date date, int days, boolean add) {
        // The time of day is dropped before shifting, and only the date is returned.
        return dayStringDate(format(toLocalDateTime(date), "yyyy-MM-dd"), days, add);
    }

    /**
     * 日期所在月的天数
     *
     * @param date 日期
     * @return 天数
     */
    public static int getDaysOfMonth(Date date) {
        return YearMonth.from(toLocalDateTime(date)).lengthOfMonth();
    }

    /**
     * 日期所在月的天数，若为当月则只算到今天
     *
     * @param date 日期
     * @return 天数
     */
    public static int getDaysOfMonthWithNow(Date date) {
        YearMonth month = YearMonth.from(toLocalDateTime(date));
        LocalDate today = LocalDate.now();
        // Only the current month is cut short at today. Past and future months return their full
        // length.
        if (month.equals(YearMonth.from(today))) {
            return today.getDayOfMonth();
        }
        return month.lengthOfMonth();
    }

    /**
     * 当前时间与给定时间相差的分钟数（当前时间减给定时间，给定时间在将来时为负数）
     *
     * @param date 时间，yyyy-MM-dd HH:mm:ss
     * @return 分钟数
     */
    public static Long getDifferMinute(String date) {
        LocalDateTime time = LocalDateTime.parse(date, DATE_TIME_FORMAT);
        // toMinutes truncates toward zero: 90 seconds gives 1, and minus 90 seconds gives -1.
        return Duration.between(time, LocalDateTime.now()).toMinutes();
    }

    /**
     * 两个时间相差的秒数（结束时间减开始时间）
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return 秒数
     */
    public static int getSecondOfTwoDate(Date startDate, Date endDate) {
        // Integer division truncates toward zero. The int cast overflows for gaps beyond about 68
        // years (2^31 seconds).
        return (int) ((endDate.getTime() - startDate.getTime()) / 1000);
    }

    /**
     * 两个日期之间（含首尾）的每一天
     *
     * @return yyyy-MM-dd 列表
     */
    public static List<String> getTwoPeriodsAll(Integer startYear, Integer startMonth, int startDay,
                                                Integer endYear, Integer endMonth, int endDay) {
        List<String> days = new ArrayList<>();
        LocalDate end = LocalDate.of(endYear, endMonth, endDay);
        // Both ends are included, so equal dates give one entry. A start after the end gives an
        // empty list, and an invalid day such as Feb 30 throws DateTimeException.
        for (LocalDate day = LocalDate.of(startYear, startMonth, startDay); !day.isAfter(end); day = day.plusDays(1)) {
            days.add(day.format(DATE_FORMAT));
        }
        return days;
    }

    /**
     * 一年的十二个月
     *
     * @param year 年份，yyyy
     * @return yyyy-MM 列表
     */
    public static List<String> getYearMonths(String year) {
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            // YearMonth.toString zero-pads the month, so month 3 becomes yyyy-03. A non-numeric
            // year throws NumberFormatException.
            months.add(YearMonth.of(Integer.parseInt(year), month).toString());
        }
        return months;
    }

    /**
     * 秒数转为时长描述，如 26小时3分5秒
     *
     * @param second 秒数
     * @return 时长
     */
    public static String secondConvert(int second) {
        // 93785 seconds gives 26小时3分5秒. Minutes appear whenever hours do, so 3605 gives 1小时0分5秒.
        int hours = second / 3600;
        int minutes = second % 3600 / 60;
        int seconds = second % 60;
        StringBuilder result = new StringBuilder();
        if (hours > 0) {
            result.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            result.append(minutes).append("分");
        }
        return result.append(seconds).append("秒").toString();
    }

    private static LocalDateTime toLocalDateTime(Date date) {
        // Read in the JVM default zone, so the same Date formats differently under another zone
        // setting. A null date throws NullPointerException.
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    private static String format(LocalDateTime time, String pattern) {
        // The pattern is compiled on every call, and an invalid pattern throws
        // IllegalArgumentException.
        return time.format(DateTimeFormatter.ofPattern(pattern));
    }
}
