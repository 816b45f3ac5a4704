/*
 * Bundles one scan result: defect, daily-maintenance and repair records with their counts,
 * real-time field data, the equipment archive entity and a business-file DTO. Lombok @Data
 * generates the accessors, so callers fill each field on its own and no field is computed from
 * another.
 */
package com.galladex.hzims.operational.main.dto;

import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class ScanDto {

    @ApiModelProperty(value = "消缺单统计")
    private int operDefectEntityCount;
    @ApiModelProperty(value = "日常维护统计")
    private int operMaintenanceTaskEntityCount;
    @ApiModelProperty(value = "检修统计")
    private int operAccessTaskEntityCount;
    /**
     * These counts are primitive ints that read 0 when never set, so a zero cannot tell "none
     * found" apart from "not filled".
     */
    @ApiModelProperty(value = "设备实时数据")
    private int realTimeDataCount;
    @ApiModelProperty(value = "设备档案")
    private int emInfoEntityCount;


    @ApiModelProperty(value = "消缺单")
    private List<OperDefectEntity> operDefectEntityList;
    @ApiModelProperty(value = "日常维护")
    private List<OperMaintenanceTaskEntity> operMaintenanceTaskEntityList;
    @ApiModelProperty(value = "检修")
    private List<OperAccessTaskEntity> operAccessTaskEntityList;
    @ApiModelProperty(value = "设备实时数据")
    private List<FieldsData> realTimeDataList;
    /**
     * This is a single entity rather than a list. emInfoEntityCount above is set separately and is
     * not derived from it.
     */
    @ApiModelProperty(value = "设备档案")
    private EmInfoEntity emInfoEntity;


    @ApiModelProperty(value = "业务档案")
    private BusinessFileDto businessFileDto;

}
