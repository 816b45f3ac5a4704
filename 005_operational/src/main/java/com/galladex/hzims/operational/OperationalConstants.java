/*
 * Named code sets for the operations module, each pairing a stored code (an int or a String) with
 * a Chinese display label. Every enum here has the same shape: a constructor that sets its `val`
 * and `name` fields, and the two getters `getVal` and `getName`, which are the only way to read
 * them. No enum offers a lookup from a code back to its constant, so callers that hold a raw code
 * must compare it against `getVal` themselves. There is no shared state, and the enums do not
 * depend on one another.
 */
package com.galladex.hzims.operational;

/**
 * 运维管理模块常量类
 **/
public class OperationalConstants {

    /**
     * Application name string; it is a plain top-level constant that none of the enums below use.
     */
    public static final String APP_NAME = "hzims-operational";

    /**
     * 交接班记录类型
     */
    public enum DutyRecTypeEnum{
        /**
         * 交接班记录类型-交班
         */
        HAND_REC(1, "交班"),
        /**
         * 交接班记录类型-接班
         */
        CARRY_REC(2, "接班");

        /**
         * Code stored for each handover record type: 1 for handing over, 2 for taking over.
         */
        private int val;
        private String name;

        /**
         * Runs once for each constant when the enum class loads; only this constructor ever
         * assigns `val` and `name`.
         */
        DutyRecTypeEnum(int val, String name){
            this.val = val;
            this.name = name;
        }

        public int getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 消息记录类型
     */
    public enum MessageRecTypeEnum{
        /**
         * 消息记录类型-提前交班提醒
         */
        HAND_REC_MESSAGE(15, "提前交班提醒"),
        /**
         * 消息记录类型-接班巡视时间
         */
        CARRY_REC_MESSAGE(30, "接班巡视时间"),
        /**
         * 消息记录类型-延时交班提醒
         */
        DELAYED_HAND_REC_MESSAGE(1, "延时交班提醒");

        /**
         * The codes here are not in declaration order. `DELAYED_HAND_REC_MESSAGE.getVal()` returns
         * 1, but its `ordinal()` is 2, so read codes through `getVal` and never through
         * `ordinal()`.
         */
        private int val;
        private String name;

        MessageRecTypeEnum(int val, String name){
            this.val = val;
            this.name = name;
        }

        public int getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * 消息分类模块
     */
    public enum MessageClassifyEnum{
        /**
         * The codes in this enum are lowercase String keys rather than numbers. The comma after
         * the last constant is legal before the `;`.
         */
        MESSAGE_SYSTEM("system","系统通知"),
        MESSAGE_CLASSIFY("business","事务消息"),
        MESSAGE_REMINDSY("remindsy","日常提醒"),
        MESSAGE_INSPECT("inspect","巡检消息"),
        MESSAGE_CNONE("none","无"),
        ;


        /**
         * String code, so compare it with `equals`, not `==`.
         */
        private String val;
        private String name;

        MessageClassifyEnum(String val, String name){
            this.val = val;
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 记录类型
     */
    public enum RecTypeEnum{
        /**
         * 记录类型-交班提醒
         */
        HAND_REMIND(1, "交班提醒"),
        /**
         * 记录类型-交班延迟-提醒接班人
         */
        HAND_DELAY(2, "交班延迟-提醒接班人"),
        /**
         * 记录类型-提醒交班人交班
         */
        REMIND_HAND_PERSON(3, "提醒交班人交班");

        /**
         * The codes run 1 to 3 in declaration order. Each is `ordinal()` plus 1, but only the
         * stored value is what `getVal` reports.
         */
        private int val;
        private String name;

        RecTypeEnum(int val, String name){
            this.val = val;
            this.name = name;
        }

        public int getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 流程状态
     */
    public enum ProcessStatusEnum{
        /**
         * 默认
         */
        DEFAULT_PROCESS_STATUS(0, "默认"),
        /**
         * 待办
         */
        BACKLOG_PROCESS_STATUS(1, "待办"),
        /**
         * 已完成
         */
        COMPLETED_PROCESS_STATUS(2, "已完成");

        /**
         * The codes 0 to 2 equal `ordinal()` only because of the current declaration order. Moving
         * a constant changes its ordinal but not its code.
         */
        private int val;
        private String name;

        ProcessStatusEnum(int val, String name){
            this.val = val;
            this.name = name;
        }

        public int getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 人员权限范围
     */
    public enum UserDataScopeTypeEnum{
        /**
         * The scope codes are the Strings "0" to "5", not ints. A check such as
         * `SELT_VISIBLE.getVal().equals("0")` holds, while comparing against the int 0 never
         * matches.
         */
        SELT_VISIBLE("0", "只看自己"),
        EMPLOYER_VISIBLE("1", "所属机构"),
        EMPLOYER_SUBORDINATE_BODY("2", "所属机构及下属机构"),
        AFFILIATE("3", "附属机构"),
        AFFILIATE_SUBORDINATE_BODY("4", "附属机构及下属"),
        SELT_SUBORDINATE_BODY("5", "个人及下属机构");
        ;


        private String val;
        private String name;

        UserDataScopeTypeEnum(String val, String name){
            this.val = val;
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 站点类型
     */
    public enum StationTypeEnum{
        /**
         * Station type codes are the Strings "1" to "6", one per constant, in declaration order.
         */
        HYDROPOWER_STATION("1", "水电站"),
        WIND_POWER_STATION("2", "风电"),
        PHOTOVOLTAIC_STATION("3", "光伏"),
        PUMP_STATION_STATION("4", "泵站"),
        WATER_WORKS_STATION("5", "水厂"),
        GATE_STATION("6", "闸门");
        ;


        private String val;
        private String name;

        StationTypeEnum(String val, String name){
            this.val = val;
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * 行业类型
     */
    public enum TradeEnum{
        /**
         * Only two trade codes exist, "1" and "2".
         */
        POWER_INDUSTRY("1", "电力行业"),
        WATER_AFFAIRS_INDUSTRY("2", "水务行业");


        private String val;
        private String name;

        TradeEnum(String val, String name){
            this.val = val;
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * 站点群体类型
     */
    public enum StationQuantityEnum{
        /**
         * Constant names such as ONE and TOW also appear in `FirstPageTypeEnum` with different
         * codes. Here ONE is "1", but `FirstPageTypeEnum.ONE` is "5", so always qualify the
         * constant with its enum type.
         */
        ONE("1", "一"),
        TOW("2", "二"),
        MORE("3", "多"),
        WHOLE("4", "整");


        private String val;
        private String name;

        StationQuantityEnum(String val, String name){
            this.val = val;
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * 行业级别类型
     */
    public enum InDustryEnum{
        /**
         * SYSTEM and INDUSTRY share their names and their codes "1" and "2" with
         * `FirstPageTypeEnum`, but they belong to separate types. The two are never equal as enum
         * values.
         */
        SYSTEM("1", "系统"),
        INDUSTRY("2", "行业"),
        MORE_STATION_TYPE("3", "多种站点类型"),
        SINGLE_STATION_TYPE("4", "单个站点类型");


        private String val;
        private String name;

        InDustryEnum(String val, String name){
            this.val = val;
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 首页数据总览类型
     */
    public enum FirstPageTypeEnum{
        /**
         * The codes rise from "1" for the system-wide overview to "5" for a single station. For
         * example, TOW maps to "4" here, while `StationQuantityEnum.TOW` maps to "2".
         */
        SYSTEM("1", "系统数据总览"),
        INDUSTRY("2", "行业数据总览"),
        STATION("3", "站点数据总览"),
        TOW("4", "两站数据总览"),
        ONE("5", "单站数据总览");

        private String val;
        private String name;

        FirstPageTypeEnum(String val, String name){
            this.val = val;
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * 当前查看类型,分类还是站点
     */
    public enum BusinessStationTypeEnum{
        /**
         * The codes "1" to "3" are distinct from the similarly named codes in `InDustryEnum`. For
         * example, `SINGLE_STATION_TYPE` is "3" here but "4" there.
         */
        BUSINESS("1", "行业"),
        MULTPLE_SITE_CATEGORIES("2", "多种行业分类"),
        SINGLE_STATION_TYPE("3", "单个站点分类");


        private String val;
        private String name;

        BusinessStationTypeEnum(String val, String name){
            this.val = val;
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public String getName() {
            return name;
        }
    }
}
