/*
 * Scheduling request that gives a date range, a shift type, teams and shift order, plus options to
 * save the setup as a named template and to overwrite existing schedules. Multi-valued team and
 * shift fields travel as caret-joined strings, while ordering uses an array and a map.
 */
package com.galladex.hzims.operational.duty.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

import java.util.Date;
import java.util.HashMap;

/**
 * 排班对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsSchedulingVo extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "模板名称")
    private String templateName;

    /**
     * Boxed, so it may be null when the client omits it.
     */
    @ApiModelProperty(value = "是否保存为模板")
    private Boolean template;

    /**
     * Primitive, so it defaults to false when absent and Lombok names its getter isCompose.
     */
    @ApiModelProperty(value = "是否覆盖已有排班")
    private boolean compose;

    @ApiModelProperty(value = "排班方式")
    private Integer schedulingType;

    @ApiModelProperty(value = "班次类型ID")
    private Long dutyClassTypeId;

    @ApiModelProperty(value = "值班数")
    private Integer dutyNum;

    @ApiModelProperty(value = "开始日期 yyyy-MM-dd")
    private String startDate;

    @ApiModelProperty(value = "结束日期 yyyy-MM-dd")
    private String endDate;

    @ApiModelProperty(value = "值班日期")
    private Date dutyDate;

    /**
     * Caret-separated, so "11^12" lists two team IDs; the name and shift fields below follow the
     * same form.
     */
    @ApiModelProperty(value = "班组ID，多个以^分隔")
    private String groupIds;

    @ApiModelProperty(value = "班组名称，多个以^分隔")
    private String groupNames;

    @ApiModelProperty(value = "班次ID，多个以^分隔")
    private String classIds;

    @ApiModelProperty(value = "班次名称，多个以^分隔")
    private String classNames;

    /**
     * Array of IDs whose order gives the duty order.
     */
    @ApiModelProperty(value = "值班顺序")
    private String[] dutyArrIds;

    /**
     * Keyed by string, each value an ordered array of person IDs for that team.
     */
    @ApiModelProperty(value = "班组对应人员顺序")
    private HashMap<String, String[]> dutyOrderIds;

    @ApiModelProperty(value = "负责人ID")
    private Long managerId;

    @ApiModelProperty(value = "负责人名称")
    private String userName;
}
