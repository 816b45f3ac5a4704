/*
 * Turns year or year-month strings into first or last days, shifts a date-time by an amount in a
 * unit given as text, and converts or compares dates. plus maps its unit text to a ChronoUnit
 * through getChronoUnit, and the four day getters go through parseYear or parseYearMonth, which
 * parse only the leading 4 or 7 characters of the trimmed text. Blank, too short or unknown input
 * raises ServiceException, while malformed digits surface as the parse exception thrown by Year or
 * YearMonth.
 */
package com.galladex.hzims.common.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.utils.StringUtil;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 年份字符串长度：yyyy
     */
    private static final int YEAR_LENGTH = 4;

    /**
     * 年月字符串长度：yyyy-MM
     */
    private static final int YEAR_MONTH_LENGTH = 7;

    /**
     * 时间加上指定时长
     *
     * @param time     时间
     * @param amount   时长
     * @param timeUnit 时间单位，不区分大小写：second(s)、minute(s)、hour(s)、day(s)、week(s)、month(s)、year(s)
     * @return 加上时长后的时间
     */
    public static LocalDateTime plus(LocalDateTime time, Integer amount, String timeUnit) {
        // A null time or amount throws NullPointerException here, since amount is unboxed; e.g.
        // plus(t, 2, "hour") adds two HOURS.
        return time.plus(amount, getChronoUnit(timeUnit));
    }

    /**
     * 获取年份的第一天
     *
     * @param date 年份，格式 yyyy（更长的日期字符串取其年份部分）
     * @return 该年的1月1日
     */
    public static LocalDate getFirstDayByYear(String date) {
        return parseYear(date).atDay(1);
    }

    /**
     * 获取年份的最后一天
     *
     * @param date 年份，格式 yyyy（更长的日期字符串取其年份部分）
     * @return 该年的12月31日
     */
    public static LocalDate getLastDayByYear(String date) {
        Year year = parseYear(date);
        // Year.length() is 365 or 366, so this day of the year is always Dec 31; e.g. 2024 gives
        // day 366.
        return year.atDay(year.length());
    }

    /**
     * 获取年月的第一天
     *
     * @param date 年月，格式 yyyy-MM（更长的日期字符串取其年月部分）
     * @return 该月的第一天
     */
    public static LocalDate getFirstDayByYearMonth(String date) {
        return parseYearMonth(date).atDay(1);
    }

    /**
     * 获取年月的最后一天
     *
     * @param date 年月，格式 yyyy-MM（更长的日期字符串取其年月部分）
     * @return 该月的最后一天
     */
    public static LocalDate getLastDayByYearMonth(String date) {
        return parseYearMonth(date).atEndOfMonth();
    }

    /**
     * Date 转 LocalDateTime（系统默认时区）
     *
     * @param date 时间
     * @return LocalDateTime，date 为空时返回 null
     */
    public static LocalDateTime DateToLocalDateTime(Date date) {
        if (date == null) {
            return null;
        }
        // The JVM default zone decides the wall time, so the same Date can give different results
        // on servers in different zones.
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    /**
     * 判断时间是否在指定日期当天
     *
     * @param dateTime 时间
     * @param date     日期
     * @return 是否同一天，任一为空时返回 false
     */
    public static boolean judgeSameDay(LocalDateTime dateTime, LocalDate date) {
        if (dateTime == null || date == null) {
            return false;
        }
        // Only the date part is compared, so 23:59 on 2024-03-01 matches 2024-03-01.
        return dateTime.toLocalDate().isEqual(date);
    }

    /**
     * 时间单位转 ChronoUnit
     */
    private static ChronoUnit getChronoUnit(String timeUnit) {
        if (StringUtil.isBlank(timeUnit)) {
            throw new ServiceException("时间单位不能为空");
        }
        // Locale.ROOT keeps upper-casing independent of the server locale, where a locale-specific
        // rule could change letters such as i.
        String unitName = timeUnit.trim().toUpperCase(Locale.ROOT);
        // ChronoUnit constant names are plural, so a singular name gets an S: "day" becomes
        // "DAYS", while "days" stays "DAYS".
        if (!unitName.endsWith("S")) {
            unitName = unitName + "S";
        }
        try {
            return ChronoUnit.valueOf(unitName);
        } catch (IllegalArgumentException e) {
            // valueOf rejects any name that is not a ChronoUnit constant, such as "fortnight"; the
            // message quotes the caller's original text.
            throw new ServiceException("不支持的时间单位：" + timeUnit);
        }
    }

    private static Year parseYear(String date) {
        // The length check runs on the trimmed text, so " 24 " is rejected before substring could
        // go out of range.
        if (StringUtil.isBlank(date) || date.trim().length() < YEAR_LENGTH) {
            throw new ServiceException("年份格式应为yyyy：" + date);
        }
        // Only the first four characters are parsed, so "2024-05-17" yields 2024.
        return Year.parse(date.trim().substring(0, YEAR_LENGTH));
    }

    private static YearMonth parseYearMonth(String date) {
        if (StringUtil.isBlank(date) || date.trim().length() < YEAR_MONTH_LENGTH) {
            throw new ServiceException("年月格式应为yyyy-MM：" + date);
        }
        // "2024-05-17" becomes "2024-05"; YearMonth.parse needs the exact yyyy-MM shape, so
        // "2024/05" fails with a parse exception, not a ServiceException.
        return YearMonth.parse(date.trim().substring(0, YEAR_MONTH_LENGTH));
    }

}
