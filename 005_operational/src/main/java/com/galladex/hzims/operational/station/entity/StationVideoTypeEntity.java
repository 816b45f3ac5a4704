/*
 * Maps one row of table hzims_station_video_type: a video source configured for a station, with
 * its name, station and department, access flags, source address, point code, gateway host and key
 * pair. Tenant fields come from TenantEntity. Lombok builds accessors, and its equals and hashCode
 * also compare the superclass fields. Each QueryField gives a condition template. Name, source
 * address and point code match with LIKE and wildcards on both sides. The ids, flags and types
 * match with equality. The host, keys and sort have no template.
 */
package com.galladex.hzims.operational.station.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 站点视频类型配置表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_station_video_type")
@ApiModel(value = "stationVideoType对象", description = "站点视频类型配置表")
public class StationVideoTypeEntity extends TenantEntity {

	/**
	 * Fixed so that Java serialization treats instances written before and after field changes as
	 * the same class version.
	 */
	private static final long serialVersionUID = 8694213320261034807L;

	/**
	 * Row primary key; it has no QueryField, so unlike most fields it adds no query condition
	 * template.
	 */
	@ApiModelProperty(value = "主键ID")
	private Long id;

    /**
     * 视频源配置名称
     */
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    @ApiModelProperty(value = "视频源配置名称")
	private String name;

    /**
     * 站点Id
     */
    @QueryField(condition = "%s=#{%s}")
    @ApiModelProperty(value = "站点ID")
	private String stationId;

    /**
     * 站点关联机构Id
     */
    @QueryField(condition = "%s=#{%s}")
    @ApiModelProperty(value = "机构ID")
	private Long deptId;

    /**
     * 海康视频平台是否接入
     */
    @QueryField(condition = "%s=#{%s}")
    @ApiModelProperty(value = "是否平台接入")
    @JsonSerialize(nullsUsing=NullSerializer.class)
	private Integer isHikvideo;

    /**
     * 类型
     */
	@QueryField(condition = "%s=#{%s}")
	@ApiModelProperty(value = "类型")
	private String type;

    /**
     * 视频类型，暂只包括清污机类型
     */
    @QueryField(condition = "%s=#{%s}")
    @ApiModelProperty(value = "视频类型；暂只包括清污机类型")
	private String videoType;

    /**
     * 数据源地址
     */
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    @ApiModelProperty(value = "数据源地址")
	private String liveSourceAddress;

    /**
     * 视频源编码
     */
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    @ApiModelProperty(value = "视频源编码")
    private String pointCode;

    /**
     * 代理API网关nginx服务器ip端口
     */
    @ApiModelProperty(value = "代理API网关nginx服务器ip端口")
    private String videoHost;

    /**
     * appKey
     */
    @ApiModelProperty(value = "秘钥appkey")
    private String appKey;

    /**
     * appSecret
     */
    @ApiModelProperty(value = "秘钥appSecret")
    private String appSecret;

    /**
     * 排序
     */
    @ApiModelProperty(value = "排序")
    @JsonSerialize(nullsUsing=NullSerializer.class)
    private Integer sort;
}
