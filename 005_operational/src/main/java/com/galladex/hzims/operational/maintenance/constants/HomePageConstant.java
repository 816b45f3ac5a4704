/*
 * Gathers the codes and keys for home pages and real-time data. It holds the integer station-type
 * codes 0 to 9 and lists that group them. It also holds the string signal keys, status keys and
 * suffixes used to match measurement points. Several names share one value, such as
 * generation_capacity or the code 0, so a value alone does not tell which name was meant.
 */
package com.galladex.hzims.operational.maintenance.constants;

import java.util.Arrays;
import java.util.List;

public interface HomePageConstant {

    /**
     * 水电
     */
    Integer HYDROPOWER = 0;
    /**
     * 风力
     */
    public static final Integer WIND_POWER = 1;
    /**
     * 水务
     */
    public static final Integer WATER_CONSERVANCY=2;
    /**
     * 储能
     */
    public static final Integer ENERGY_STORAGE=3;
    /**
     * 配网
     */
    public static final Integer DISTRIBUTION_NETWORK=4;
    /**
     * 光伏
     */
    public static final Integer PHOTOVOLTAIC=5;

    /**
     * 泵房
     */
    public static final Integer WATER_AFFAIRS=6;

    /**
     * 充电站
     */
    public static final Integer CHARGE=7;
    /**
     * 泵站
     */
    public static final Integer PUMPING=8;
    /**
     * 闸站
     */
    public static final Integer GATE=9;

    /**
     * Groups the water-related type codes 2, 8 and 9. The list comes from Arrays.asList, so it is
     * fixed-size: add and remove throw UnsupportedOperationException, and set would change it for
     * every caller.
     */
    public static final List<Integer> waterList=Arrays.asList(WATER_CONSERVANCY,PUMPING,GATE);

    /**
     * Lists all ten type codes in ascending order, from 0 through 9.
     */
    public static final List<Integer> types=Arrays.asList(HYDROPOWER,WIND_POWER,WATER_CONSERVANCY,
            ENERGY_STORAGE,DISTRIBUTION_NETWORK,PHOTOVOLTAIC,WATER_AFFAIRS,CHARGE,PUMPING,GATE);


    /**
     * Holds 17 signal keys, both generic ones and hydropower ones such as index_jz_cos. The
     * water-level keys declared below are not among them.
     */
    public static final List<String> SIGNAGES =Arrays.asList("joint_relay",
            "switch_on_off",
            "electricity_consumption",
            "active_power",
            "reactive_power",
            "power_factor",
            "voltage",
            "current",
            "generation_capacity",
            "index_jz_cos",
            "index_jz_f",
            "index_dykd",
            "stator_voltage",
            "stator_current",
            "index_jzzs",
            "index_ygtzgd",
            "index_wgtzgd");

    /**
     * The serve type values are 2 for hydropower and 1 for cloud.
     */
    public static final Integer HYDROPOWER_SERVETYPE = 2;

    public static final Integer CLOUD_SERVETYPE = 1;

    /**
     * 风力告警类型
     */
    public static final Integer WIND_POWER_TYPE = 0;

    /**
     * 光伏告警类型
     */
    public static final Integer PHOTOVOLTAIC_TYPE = 1;

    /**
     * These are lowercase status keys; string matching on them is case-sensitive.
     */
    public static final String FAULT = "fault";

    public static final String MAINTAIN = "maintain";

    public static final String OVERHAUL = "overhaul";

    public static final String RUN = "run";

    public static final String SPARE = "spare";

    /**
     * Level codes 1, 3 and 4 are defined here, and no constant in this interface uses 2.
     */
    public static final Integer GROUP = 1;


    public static final Integer AREA = 3;

    public static final Integer STATION = 4;

    /**
     * Holds both "p" and "P", so a contains check matches the letter in either case.
     */
    public static final List<String> powerList=Arrays.asList("p","P");


    public static final String JOINT_RELAY = "joint_relay";
    public static final String SWITCH_ON_OFF = "switch_on_off";
    /**
     * 关
     */
    public static final String OFF="1";

    /**
     * 开
     */
    public static final String ON="0";


    /**
     * These repeat values already present in SIGNAGES under single-purpose names.
     */
    public static final String ELECTRICITY_CONSUMPTION = "electricity_consumption";
    public static final String ACTIVE_POWER = "active_power";
    public static final String REACTIVE_POWER = "reactive_power";
    public static final String POWER_FACTOR = "power_factor";
    public static final String VOLTAGE = "voltage";
    public static final String CURRENT = "current";
    public static final String UNIT_SPEED = "index_jzzs";
    public static final String ACTIVE_POWER_GIVEN = "index_ygtzgd";
    public static final String REACTIVE_POWER_GIVEN = "index_wgtzgd";

    /**
     * 上游水位
     */
    public static final String FRONT_WATER_LEVEL = "front_water_level";

    /**
     * 下游水位
     */
    public static final String REAR_WATER_LEVEL = "rear_water_level";

    /**
     * 发电量
     */
    public static final String HYDROPOWER_GENERATE_POWER = "generation_capacity";

    /**
     * 有功功率
     */
    public static final String HYDROPOWER_ACTIVE_POWER = "active_power";

    /**
     * 无功功率
     */
    public static final String HYDROPOWER_REACTIVE_POWER = "reactive_power";

    /**
     * 功率因数
     */
    public static final String HYDROPOWER_POWERFACTOR = "index_jz_cos";

    /**
     * 频率
     */
    public static final String HYDROPOWER_FREQUENCY = "index_jz_f";

    /**
     * 导叶开度
     */
    public static final String HYDROPOWER_GUIDEOPEN = "index_dykd";

    /**
     * 电压
     */
    public static final String HYDROPOWER_VOLTAGE = "stator_voltage";

    /**
     * 电流
     */
    public static final String HYDROPOWER_CURRENT = "stator_current";

    /**
     * Each suffix begins with a hyphen, so "abc" + CONCAT_UAB yields "abc-UAB".
     */
    public static final String CONCAT_P = "-P";
    public static final String CONCAT_Q = "-Q";

    public static final String CONCAT_UAB = "-UAB";
    public static final String CONCAT_IA = "-IA";


    public static final String CT="ct";

    public static final String PT="pt";
    public static final String INSTALLED_CAPACITY="installedCapacity";

    /**
     * This equals the uppercase entry of powerList.
     */
    public static final String P_ATTRIBUTES="P";

    /**
     * 发电量
     */
    public static final String PV_GENERATION_CAPACITY="generation_capacity";

    /**
     * 无功功率
     */
    public static final String PV_REACTIVE_POWER="reactive_power";

    /**
     * 告警类型
     */
    public static final String PV_JOINT_RELAY="joint_relay";

    /**
     * 机组
     */
    public static final Integer POWER=0;

    /**
     * 机组类型
     */
    public static final Integer LOADING = 0;

}
