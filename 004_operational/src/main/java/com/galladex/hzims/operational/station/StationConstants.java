/*
 * Declares a nested enum of organisation categories that pairs each constant with an integer code
 * and a display name. AREA carries 3 and STATION carries 4, and both are read through the getters.
 */
package com.galladex.hzims.operational.station;

public interface StationConstants {

    /**
     * 机构类型
     */
    enum DeptCategoryEnum {
        AREA(3, "区域"),
        STATION(4, "站点");
        private Integer value;
        private String name;

        private DeptCategoryEnum(Integer value, String name) {
            this.value = value;
            this.name = name;
        }

        public Integer getValue() {
            return value;
        }
        public String getName() {
            return name;
        }
    }
}
