/*
 * Maps a home-page workbench entry to table HZIMS_MAIN_WORK_BENCH through MyBatis-Plus and extends
 * the tenant base entity. Each row names a page and its router. It classifies the page by
 * terminal, page type, domain, station type, department and application, and adds an enable flag
 * and an ord sort value.
 */
package com.galladex.hzims.operational.main.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 首页工作台
 * @className: com.galladex.hzims.operational.main.entity->MainWorkBenchEntity
 */
@Data
@TableName("HZIMS_MAIN_WORK_BENCH")
public class MainWorkBenchEntity extends TenantEntity implements Serializable {


    @ApiModelProperty(value = "主键id")
    private Long id;

    @ApiModelProperty(value = "页面名称")
    private String name;

    @ApiModelProperty(value = "所属终端")
    private String refTerminal;

    @ApiModelProperty(value = "首页分类")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer type;

    /**
     * These Integer codes are serialized through NullSerializer, so an unset value appears as JSON
     * null.
     */
    @ApiModelProperty(value = "所属行业")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer refDomain;

    @ApiModelProperty(value = "站点分类")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer stationType;

    @ApiModelProperty(value = "页面路由")
    @QueryField(condition = "%s=#{%s}")
    private String router;

    @ApiModelProperty(value = "是否启用")
    @QueryField(condition = "%s=#{%s}")
    private Integer enableFlag;

    @ApiModelProperty(value = "排序")
    private Integer ord;

    @ApiModelProperty(value = "应用编码")
    @QueryField(condition = "%s=#{%s}")
    private String applicationCode;

    @ApiModelProperty(value = "所属机构")
    @QueryField(condition = "%s=#{%s}")
    private String refDept;

    @ApiModelProperty(value = "排除机构")
    private String excludeDept;

    @ApiModelProperty(value = "归属用户")
    private String ascriptionUser;

}
