/*
 * Holds one station's data for an operational view: identity, normal or abnormal status,
 * coordinates, a unit, alarm records, actual and planned generation totals, water levels,
 * capacity, safe-operation days and history lists. Lombok @Data generates its accessors, equals,
 * hashCode and toString. Jackson serializes it to JSON, and the nullsUsing setting on many fields
 * writes a null field as an explicit JSON null.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class StationBodyVo {

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    @ApiModelProperty(value = "站点Id")
    private String stationId;

    /**
     * This is a primitive boolean, so Lombok generates isStationStatus(), and a new instance reads
     * false, which is the abnormal state.
     */
    @ApiModelProperty(value = "站点状态   true 正常   false异常")
    private boolean stationStatus;

    @ApiModelProperty(value = "机组")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private UnitVo unitVo;

    /**
     * This is a boxed Float, so a coordinate can stay null when it is unknown instead of
     * defaulting to 0.
     */
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "纬度")
    private Float latitude;

    @ApiModelProperty(value = "经度")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float longitude;

    /**
     * The field is package-private, unlike most fields here, but Lombok still generates its getter
     * and setter.
     */
    @ApiModelProperty(value = "告警对象集合")
    List<SoeData> soeDataList;

    /**
     * This is a primitive, so it is never null and serializes as 0.0 until it is set.
     */
    @ApiModelProperty(value = "日总发电量统计（机组）")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float dayGenerateSumCount;

    @ApiModelProperty(value = "月总发电量统计（机组）")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private double monthGenerateSumCount;

    /**
     * This is a boxed Double, unlike the actual monthly total above, so a missing plan stays null
     * rather than reading 0.0.
     */
    @ApiModelProperty(value = "月总计划发电量统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double monthPlanGenerateSumCount;

    @ApiModelProperty(value = "年总发电量统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private double yearGenerateSumCount;

    @ApiModelProperty(value = "年计划总发电量统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double yearPlanGenerateSumCount;

    @ApiModelProperty(value = "前池水位统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float forebayWaterStageCount;

    @ApiModelProperty(value = "限制水位统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double limitWaterLevel;

    @ApiModelProperty(value = "机组总有机功率统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float powerSumCount;

    @ApiModelProperty(value = "当前出力统计")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private float contributeCount;

    @ApiModelProperty(value = "装机容量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private int installedCapacityCount;

    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "安全运行天数")
    private int safetyOperationNumber;

    @ApiModelProperty(value = "机构ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long deptId;

    /**
     * Like soeDataList, this field is package-private, and a null list is written as JSON null.
     */
    @ApiModelProperty(value = "年发电量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    List<YearGenerationVo> yearGenerationVoList;

    @ApiModelProperty(value = "运行时长")
    private String runningTime;

    /**
     * This is a boxed Double that holds a percentage, according to its annotation; nothing in this
     * class computes it.
     */
    @ApiModelProperty(value = "年已发电量 %")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double yearSentGenerationCount;

    @ApiModelProperty(value = "前池水位 %")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private List<AnalyseDataTaosVO> waterLevelList;

}
