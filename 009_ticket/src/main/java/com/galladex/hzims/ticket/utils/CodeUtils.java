/*
 * Builds a numeric code from the current local time parts and a random number. The parts are
 * joined with no separators and no zero padding.
 */
package com.galladex.hzims.ticket.utils;

import java.util.Calendar;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 产生编号
 */
public class CodeUtils {
    private static final Logger log = LoggerFactory.getLogger(CodeUtils.class);

    /**
     * 生成编号的规则 年月日时分毫秒 + 100以内的随机数
     *
     * @return
     */
    public static String randomCode() {
        Calendar calendar = Calendar.getInstance();
        String code = calendar.get(Calendar.YEAR) + "";
        //calendar.get(Calendar.MONTH) 从0 开始，就是从0-11
        code += (calendar.get(Calendar.MONTH) + 1);
        code += calendar.get(Calendar.DATE) + "";
        code += calendar.get(Calendar.HOUR_OF_DAY) + "";
        code += calendar.get(Calendar.MINUTE) + "";
        // Seconds are not part of the code; the milliseconds follow the minute directly.
        code += calendar.get(Calendar.MILLISECOND) + "";

        // A new Random is made on each call. nextInt(99) yields 0 to 98, which is appended
        // unpadded.
        Random random = new Random();
        code += random.nextInt(99) + "";
        return code;

    }
}
