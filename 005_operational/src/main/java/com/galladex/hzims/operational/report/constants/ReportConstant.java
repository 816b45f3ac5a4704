/*
 * Names the role that produces monthly reports; the enum currently holds one constant,
 * OPERATE_CREW, whose code is "operateCrew".
 */
package com.galladex.hzims.operational.report.constants;

/**
 * 月报常量
 */
public interface ReportConstant {

    /**
     * 生成月报的角色
     */
    enum RoleEnum {
        /**
         * 运维人员
         */
        OPERATE_CREW("operateCrew");

        private final String code;

        RoleEnum(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
