/*
 * Extends the monitor entity with a list of FDP monitor IDs, so a single request can name several
 * monitors at once.
 */
package com.galladex.hzims.fdp.dto;

import com.galladex.hzims.fdp.entity.FdpMonitorEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能诊断监测点 数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FdpMonitorDTO extends FdpMonitorEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "FDP监测点ID集合")
    private List<String> monitorIds;

}
