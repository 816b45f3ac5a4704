/*
 * Station type codes 0 to 8, each paired with a display label, read through getStatus and
 * getValue.
 */
package com.galladex.hzims.operational.station.enume;

public interface StationEnumConstants {

    /**
     * No lookup by code exists here, so callers must scan values() to map a stored status to its
     * label.
     */
    enum StationTypeEnum{
        STATION_TYPE_0(0, "水电站"),
        STATION_TYPE_1(1, "风电站"),
        STATION_TYPE_2(2, "水利"),
        STATION_TYPE_3(3, "储能站"),
        STATION_TYPE_4(4,"配网"),
        STATION_TYPE_5(5, "光伏站"),
        STATION_TYPE_6(6, "水务"),
        STATION_TYPE_7(7, "充电站"),
        STATION_TYPE_8(8, "泵站");
        private int status;
        private String value;

        private StationTypeEnum(int status, String value) {
            this.status = status;
            this.value = value;
        }

        public int getStatus() {
            return status;
        }
        public String getValue() {
            return value;
        }
    }
}
