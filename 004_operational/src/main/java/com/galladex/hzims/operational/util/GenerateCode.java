package com.galladex.hzims.operational.util;

/**
 * 生成编码接口
 *
 * prefix :编码前缀
 * return :根据规则生成的编码
 */
public interface GenerateCode {

    /**
     * Returns a code built from prefix by the implementing rule.
     */
    String genCode(Object prefix);
}
