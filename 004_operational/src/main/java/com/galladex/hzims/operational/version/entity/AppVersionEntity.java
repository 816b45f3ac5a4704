/*
 * One row of hzims_app_version describes an uploaded app build, identified by package name and an
 * integer version code that the update check compares numerically. The constraint column name is
 * wrapped in backticks because it is a reserved SQL word.
 */
package com.galladex.hzims.operational.version.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.base.BaseEntity;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_app_version")
@ApiModel(value = "AppVersion对象", description = "app版本升级")
public class AppVersionEntity extends BaseEntity {

	private static final long serialVersionUID = 1809601122004772591L;
	/**
	 * 版本名称
	 */
	@ApiModelProperty(value = "版本名称")
	private String versionName;
	/**
	 * 版本号
	 */
	@ApiModelProperty(value = "版本号")
	private Integer versionCode;
	/**
	 * apk存放地址
	 */
	@ApiModelProperty(value = "apk存放地址")
	private String apkFileUrl;
	/**
	 * 更新日志
	 */
	@ApiModelProperty(value = "更新日志")
	private String updateLog;
	/**
	 * app包大小
	 */
	@ApiModelProperty(value = "app包大小")
	private String targetSize;

	/**
	 * 是否强制更新
	 */
	@TableField("`constraint`")
	@ApiModelProperty(value = "强制更新")
	private Integer constraint;

	/**
	 * The update check matches this exactly, so each app's builds are searched separately.
	 */
	@ApiModelProperty(value = "app包名")
	private String packageName;
}
