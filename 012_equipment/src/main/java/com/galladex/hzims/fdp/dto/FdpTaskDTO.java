/*
 * FDP task DTO with no fields of its own. It reuses every FdpTaskEntity column as a list filter.
 */
package com.galladex.hzims.fdp.dto;

import com.galladex.hzims.fdp.entity.FdpTaskEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能诊断任务 数据传输对象，也作列表查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FdpTaskDTO extends FdpTaskEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
