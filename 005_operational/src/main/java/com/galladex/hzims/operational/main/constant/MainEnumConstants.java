package com.galladex.hzims.operational.main.constant;

/**
 * Holds two enums that map stored codes to Chinese display labels: work-order task types keyed by
 * short letter codes, and SOE kinds keyed by the integers 1 to 16. Each constant's code and label
 * are set once by its constructor. Neither enum offers a reverse lookup, so resolving a code means
 * scanning values().
 */
public interface MainEnumConstants {
    /**
     * 工单操作类型
     * RCWH 日常维护
     * XJ 巡检管理
     * JX 检修管理
     * XQ 消缺
     * GZP 工作票
     * CZP 操作票
     */
    enum TaskTypeEnum{
        /**
         * 日常维护
         */
        RCWH("RCWH","日常维护"),
        /**
         * 巡检管理
         */
        XJ("XJ","巡检管理"),
        /**
         * 检修管理
         */
        JX("JX","检修管理"),
        /**
         * 消缺
         */
        XQ("XQ","消缺"),
        /**
         * 工作票管理
         */
        GZP("GZP","工作票"),
        /**
         * 操作票管理
         */
        CZP("CZP","操作票");

        /**
         * Letter code that matches the constant name, e.g. GZP for the work-ticket type, so as
         * declared name() returns the same string for every constant.
         */
        private String status;

        private String msg;

        TaskTypeEnum(String status,String msg){
            this.status =  status;
            this.msg = msg;
        }

        /**
         * Returns the stored code, e.g. TaskTypeEnum.CZP.getStatus() is "CZP".
         */
        public String getStatus() {
            return status;
        }

        /**
         * Returns the Chinese label used for display.
         */
        public String getMsg() {
            return msg;
        }
    }
    /**
     * soe_kind字段1~16对应的枚举类
     */
    enum SoeKindEnum{
        /**
         *1:系统告警
         */
        SOE_KIND_1(1,"系统告警"),
        /**
         *2:告警
         */
        SOE_KIND_2(2,"告警"),
        /**
         *3:故障、事故
         */
        SOE_KIND_3(3,"故障、事故"),
        /**
         *4:操作
         */
        SOE_KIND_4(4,"操作"),
        /**
         *5:遥测越限
         */
        SOE_KIND_5(5,"遥测越限"),
        /**
         *6:遥信变位
         */
        SOE_KIND_6(6,"遥信变位"),
        /**
         *7:注册信息
         */
        SOE_KIND_7(7,"注册信息"),
        /**
         *8:信息提示
         */
        SOE_KIND_8(8,"信息提示"),
        /**
         *9:设备巡检
         */
        SOE_KIND_9(9,"设备巡检"),
        /**
         *10:遥信变位
         */
        SOE_KIND_10(10,"遥信变位"),
        /**
         *11:遥测越限
         */
        SOE_KIND_11(11,"遥测越限"),
        /**
         *12:遥测越限2
         */
        SOE_KIND_12(12,"遥测越限2"),
        /**
         *13:遥控操作
         */
        SOE_KIND_13(13,"遥控操作"),
        /**
         *14:遥控操作2
         */
        SOE_KIND_14(14,"遥控操作2"),
        /**
         *15:遥测越限恢复
         */
        SOE_KIND_15(15,"遥测越限恢复"),
        /**
         *16:用于初始化
         */
        SOE_KIND_16(16,"用于初始化");

        /**
         *1~16
         */
        private int status;

        /**
         *状态
         */
        private String value;

        SoeKindEnum(int status,String value){
            this.status =  status;
            this.value = value;
        }

        /**
         * Returns the numeric kind. Constants are declared in order, so ordinal() is always status
         * minus one, e.g. SOE_KIND_5 has ordinal 4.
         */
        public int getStatus() {
            return status;
        }

        /**
         * Labels are not unique: kinds 5 and 11 share one label, as do 6 and 10, so a getValue
         * result cannot be mapped back to a single kind.
         */
        public String getValue() {
            return value;
        }

    }
}
