/*
 * Holds shared constants; isModelEnum maps no and yes to the string values 0 and 1.
 */
package com.galladex.hzims.equipment;

/**
 * 变量
 */
public interface EquipmentContants {

    enum isModelEnum {
        no("0"), yes("1");

        private String value;

        isModelEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
}
