/*
 * Holds the maintenance-mode codes as an enum so code can use named constants instead of bare
 * numbers 1 and 2.
 */
package com.galladex.hzims.operational.maintenance;

/**
 * 日常维护常量
 */
public interface OperationalContants {

    /**
     * 维护模式  1=人员 2=值班
     */
    enum ModelEnum {
        /**
         * Code 1; Class is code 2. getCode returns a boxed Integer, so compare it with equals
         * rather than ==.
         */
        Person(1, "人员"),
        Class(2, "值班");

        private final Integer code;
        private final String desc;

        ModelEnum(Integer code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public Integer getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
