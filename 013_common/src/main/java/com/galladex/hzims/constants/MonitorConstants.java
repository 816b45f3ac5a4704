/*
 * Three enums translate the FDP model's text codes for data type, counting mode and interval unit
 * into the data platform's integer codes and Java time units. Each lookup scans values() for an
 * exact, case-sensitive match of its text field and returns null when nothing matches, including
 * for a null argument, because the comparison is made as field.equals(argument). Callers must
 * therefore check the lookup result for null before reading its codes.
 */
package com.galladex.hzims.constants;

import java.time.temporal.ChronoUnit;
import java.util.Arrays;

/**
 * 监测数据常量：故障诊断（FDP）模型所需历史数据的类型、计数模式、间隔单位与数据平台查询参数的对应关系
 */
public interface MonitorConstants {

    /**
     * 历史数据的数据类型
     */
    enum DataTypeEnum {
        /**
         * 布尔数组
         */
        BOOLEAN("bool[]", "布尔数组"),
        /**
         * 布尔二维数组
         */
        BOOL_ARRAY("bool[][]", "布尔二维数组"),
        /**
         * 浮点数组
         */
        FLOAT("float[]", "浮点数组"),
        /**
         * 浮点二维数组
         */
        FLOAT_ARRAY("float[][]", "浮点二维数组");

        /**
         * FDP type text, matched exactly by getDataTypeEnumByType.
         */
        private final String type;

        private final String desc;

        DataTypeEnum(String type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * 根据FDP数据类型获取枚举
         *
         * @param type 数据类型，如 bool[]、float[][]
         * @return 枚举，不存在时返回 null
         */
        public static DataTypeEnum getDataTypeEnumByType(String type) {
            // Case-sensitive, so "Float[]" gives null; "float[][]" gives FLOAT_ARRAY.
            return Arrays.stream(values()).filter(e -> e.getType().equals(type)).findFirst().orElse(null);
        }
    }

    /**
     * 计数模式与数据平台取数规则（accessRules）的对应关系
     */
    enum TimeTypeEnum {
        /**
         * 采样时刻点的实际值：取周期内最后一个值
         */
        CURRENT("current", 0, "实际值"),
        /**
         * 采样间隔内的最大值
         */
        MAX("max", 1, "最大值"),
        /**
         * 采样间隔内的最小值
         */
        MIN("min", 2, "最小值"),
        /**
         * 采样间隔内的均值
         */
        AVG("avg", 3, "均值"),
        /**
         * 采样间隔内所有值的累加
         */
        SUM("sum", 4, "累加值");

        private final String mode;

        /**
         * Access rule code sent to the data platform, 0 to 4 in declaration order.
         */
        private final Integer timeType;

        private final String desc;

        TimeTypeEnum(String mode, Integer timeType, String desc) {
            this.mode = mode;
            this.timeType = timeType;
            this.desc = desc;
        }

        public String getMode() {
            return mode;
        }

        public Integer getTimeType() {
            return timeType;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * 根据FDP计数模式获取枚举
         *
         * @param mode 计数模式：current、avg、min、max、sum
         * @return 枚举，不存在时返回 null
         */
        public static TimeTypeEnum getTimeTypeByMode(String mode) {
            // e.g. "avg" gives AVG with time type 3; "average" or "AVG" gives null.
            return Arrays.stream(values()).filter(e -> e.getMode().equals(mode)).findFirst().orElse(null);
        }
    }

    /**
     * FDP间隔单位与数据平台周期类型（saveTimeType）、java 时间单位的对应关系
     */
    enum TimeUnitEnum {
        /**
         * 秒
         */
        SECOND("sec", 0, ChronoUnit.SECONDS),
        /**
         * 分
         */
        MINUTE("min", 1, ChronoUnit.MINUTES),
        /**
         * 时
         */
        HOUR("hr", 2, ChronoUnit.HOURS);

        private final String unit;

        /**
         * Period type (saveTimeType) for the data platform: 0 for sec, 1 for min, 2 for hr; it
         * shares the getter name getTimeType with TimeTypeEnum, but the two code sets mean
         * different things.
         */
        private final Integer timeType;

        /**
         * Java unit for stepping through the FDP interval, e.g. an interval of 5 with "min" means
         * 5 MINUTES.
         */
        private final ChronoUnit chronoUnit;

        TimeUnitEnum(String unit, Integer timeType, ChronoUnit chronoUnit) {
            this.unit = unit;
            this.timeType = timeType;
            this.chronoUnit = chronoUnit;
        }

        public String getUnit() {
            return unit;
        }

        public Integer getTimeType() {
            return timeType;
        }

        public ChronoUnit getChronoUnit() {
            return chronoUnit;
        }

        /**
         * 根据FDP间隔单位获取枚举
         *
         * @param unit 间隔单位：sec、min、hr
         * @return 枚举，不存在时返回 null
         */
        public static TimeUnitEnum getChronoUnitByFdpTimeUnit(String unit) {
            // Returns the enum constant, and the ChronoUnit comes from getChronoUnit() on it after
            // a null check: "hr" gives HOUR and then HOURS, while "h" gives null.
            return Arrays.stream(values()).filter(e -> e.getUnit().equals(unit)).findFirst().orElse(null);
        }
    }

}
