/*
 * Hands out a three-digit daily serial number for fixed-asset document codes, with the counter
 * cached under today's date. The no-argument method reads the counter and sets it to 1 if it is
 * missing or zero. The padding method then zero-fills the number and stores number plus one for
 * the next caller.
 */
package com.galladex.hzims.spare.chche;

import java.time.LocalDate;

import com.galladex.hzims.spare.constants.AssetsConstant;
import org.springblade.core.cache.utils.CacheUtil;

/**
 * 固定资产单号缓存类
 */
public class AssetsNumCache {
    /**
     * 缓存资产单号每日最大值
     */
    private static final String ASSETS_NUM = "ticket:day";

    private static final Integer SERIAL_NUM = 3;


    /**
     * 缓存数据
     */
    public static synchronized String getCodeNum() {
        Integer num = (Integer) CacheUtil.get(AssetsConstant.TICKET_DAY_NUM, ASSETS_NUM, LocalDate.now());
        if (num == null || num == 0) {
            num = 1;
            CacheUtil.put(AssetsConstant.TICKET_DAY_NUM, ASSETS_NUM, LocalDate.now(), num);
        }
        return getCodeNum(num);
    }


    /**
     * 流水号补齐
     * 流水号补全位数—3位
     */
    public static synchronized String getCodeNum(int num) {
        String code = String.valueOf(num);
        if (code.length() < SERIAL_NUM) {
            // Example: 7 becomes 007, while 1234 is returned unchanged because it already has
            // three or more digits.
            for (int i = code.length(); i < SERIAL_NUM; i++) {
                code = "0".concat(code);
            }
        }

        CacheUtil.put(AssetsConstant.TICKET_DAY_NUM, ASSETS_NUM, LocalDate.now(), (num + 1));
        return code;
    }

}
