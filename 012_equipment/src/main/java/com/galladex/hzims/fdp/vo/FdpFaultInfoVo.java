/*
 * Groups the diagnosis fault records submitted for one diagnosis task, pairing the task ID with a
 * list of fault info entities. It wraps the entities in a list instead of extending an entity.
 */
package com.galladex.hzims.fdp.vo;

import com.galladex.hzims.fdp.entity.FdpFaultInfoEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 诊断故障提交记录
 */
@Data
@ApiModel(value = "诊断故障提交记录")
public class FdpFaultInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "诊断任务ID")
    private Long taskId;
    @ApiModelProperty(value = "诊断故障记录")
    private List<FdpFaultInfoEntity> fdpFaultInfoEntityList;

}
