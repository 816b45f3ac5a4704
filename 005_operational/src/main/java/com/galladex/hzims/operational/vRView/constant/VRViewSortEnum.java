/*
 * Gives each VR preview data key a display sort position from 1 to 19 and maps between key and
 * position both ways by scanning the constants in turn. Both lookups return null when nothing
 * matches. The keys are the same strings VRViewEnum uses.
 */
package com.galladex.hzims.operational.vRView.constant;

/**
 * VR预览排序枚举
 */
public enum VRViewSortEnum {
    /**
     * 排序
     */
    ACTIVE_POWER("active_power", 1),
    REACTIVE_POWER("reactive_power", 2),
    POWER_FACTOR("power_factor", 3),
    ROTOR_VOLTAGE("rotor_voltage", 4),
    ROTOR_CURRENT("rotor_current", 5),
    COOLING_WATER("cooling_water", 6),
    GATE_OPENING("index_dykd", 7),
    INDEX_JZZS("index_jzzs", 8),
    BUTTERFLT_OIL_PERSS("butterfly_oil_press", 9),
    BEARING_SDZW_WD_A("bearing_sdzw_wd_a", 10),
    BEARING_TLZW_WD_A("bearing_tlzw_wd_a", 11),
    BEARING_XDZW_WD_A("bearing_xdzw_wd_a", 12),
    BEARING_SDZW_WD("bearing_sdzw_wd", 13),
    STATOR_DZWD_A("stator_dzwd_a",14 ),
    STATOR_DZWD_B("stator_dzwd_b", 15),
    STATOR_DZWD_C("stator_dzwd_c", 16),
    STATOR_DZWD_D("stator_dzwd_d",17 ),
    STATOR_DZWD_E("stator_dzwd_e", 18),
    STATOR_DZWD_F("stator_dzwd_f", 19);

    private String type;

    private Integer value;

    VRViewSortEnum(String type, Integer value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive, and a null type matches nothing. For example,
     * "index_dykd" gives 7.
     */
    public static Integer getValue(String type) {
        for (VRViewSortEnum item : VRViewSortEnum.values()) {
            if (item.type.equals(type)) {
                return item.value();
            }
        }
        return null;
    }

    /**
     * Takes the position as text and compares it with each stored number turned into a string. So
     * "7" gives "index_dykd", while "07" or " 7" gives null.
     */
    public static String getType(String value) {
        for (VRViewSortEnum item : VRViewSortEnum.values()) {
            if (String.valueOf(item.value).equals(value)) {
                return item.type();
            }
        }
        return null;
    }

    private String type() {
        return type;
    }

    private Integer value() {
        return value;
    }
}
