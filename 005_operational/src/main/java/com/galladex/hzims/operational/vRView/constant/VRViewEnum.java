package com.galladex.hzims.operational.vRView.constant;

/**
 * VR预览枚举类型
 */
public enum VRViewEnum {
    /**
     * 有功功率 active_power
     * 无功功率 reactive_power
     * 功率因数 power_factor
     * 转子电压 rotor_voltage
     * 转子电流 rotor_current
     * 冷却水压力 cooling_water
     * 开度指示 index_dykd
     * 机组转速 index_jzzs
     * 蝶阀油压 butterfly_oil_press
     * 上导轴瓦温度 bearing_sdzw_wd_a
     * 推力轴瓦温度 bearing_tlzw_wd_a
     * 下导轴瓦温度 bearing_xdzw_wd_a
     * 水导轴瓦温度 bearing_sdzw_wd
     * 定子档温 1 stator_dzwd_a
     * 定子档温 2 stator_dzwd_b
     * 定子档温 3 stator_dzwd_c
     * 定子档温 4 stator_dzwd_d
     * 定子档温 5 stator_dzwd_e
     * 定子档温 6 stator_dzwd_f
     */
    ACTIVE_POWER("active_power", "kW"),
    REACTIVE_POWER("reactive_power", "kvar"),
    POWER_FACTOR("power_factor", ""),
    ROTOR_VOLTAGE("rotor_voltage", "V"),
    ROTOR_CURRENT("rotor_current", "A"),
    COOLING_WATER("cooling_water", "Mpa"),
    GATE_OPENING("index_dykd", "%"),
    INDEX_JZZS("index_jzzs", "r/m"),
    BUTTERFLT_OIL_PERSS("butterfly_oil_press", "Mpa"),
    BEARING_SDZW_WD_A("bearing_sdzw_wd_a", "℃"),
    BEARING_TLZW_WD_A("bearing_tlzw_wd_a", "℃"),
    BEARING_XDZW_WD_A("bearing_xdzw_wd_a", "℃"),
    BEARING_SDZW_WD("bearing_sdzw_wd", "℃"),
    STATOR_DZWD_A("stator_dzwd_a", "℃"),
    STATOR_DZWD_B("stator_dzwd_b","℃"),
    STATOR_DZWD_C("stator_dzwd_c", "℃"),
    STATOR_DZWD_D("stator_dzwd_d", "℃"),
    STATOR_DZWD_E("stator_dzwd_e", "℃"),
    STATOR_DZWD_F("stator_dzwd_f", "℃");

    /**
     * The type codes must match those in VRViewSortEnum, or the point gets no sort rank.
     */
    private String type;
    private String desc;

    VRViewEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * 根据类型获取描述
     * @param type
     * @return
     */
    public static String getValue(String type) {
        // Returns the unit for a point type, for example "index_dykd" gives "%". Returns null when
        // no type matches, including when type is null.
        VRViewEnum[] carTypeEnums = VRViewEnum.values();
        for (VRViewEnum carTypeEnum : carTypeEnums) {
            if (carTypeEnum.type().equals(type)) {
                return carTypeEnum.desc();
            }
        }
        return null;
    }

    /**
     * 根据描述获取类型
     * @param desc
     * @return
     */
    public static String getType(String desc) {
        // Several constants share a unit, so the first declared match wins. "℃" returns
        // "bearing_sdzw_wd_a" and "Mpa" returns "cooling_water". An unmatched or null desc returns
        // null.
        VRViewEnum[] carTypeEnums = VRViewEnum.values();
        for (VRViewEnum carTypeEnum : carTypeEnums) {
            if (carTypeEnum.desc().equals(desc)) {
                return carTypeEnum.type();
            }
        }
        return null;
    }

    private String type() {
        return type;
    }

    private String desc() {
        return desc;
    }
}
