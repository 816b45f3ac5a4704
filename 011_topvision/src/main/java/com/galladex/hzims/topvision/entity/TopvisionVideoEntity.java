/*
 * Maps a recording from the external platform into hzims_topvision_video. The lowercase field
 * names match the platform's JSON, so this one class both receives fetched recordings and stores
 * them. autoResultMap=true makes MyBatis-Plus build a result map for the table.
 */
package com.galladex.hzims.topvision.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * 鼎视会议录像（字段名与鼎视接口返回一致）
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName(value = "hzims_topvision_video", autoResultMap = true)
@ApiModel(value = "TopvisionVideo对象", description = "鼎视会议录像")
public class TopvisionVideoEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "鼎视企业ID")
    private Integer companyId;

    /**
     * The detail endpoint looks up a recording by this id.
     */
    @ApiModelProperty(value = "会议ID")
    private String confid;

    @ApiModelProperty(value = "会议开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date starttime;

    @ApiModelProperty(value = "会议结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endtime;

    /**
     * List queries filter on a time range and return rows with the newest first.
     */
    @ApiModelProperty(value = "录像创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createtime;

}
