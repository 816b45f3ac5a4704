/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.soe.domian.SoeData (package name spelt as the
 * callers import it), not served by any registry: one SOE (sequence of events) record of a station.
 */
package com.galladex.hzinfo.datasearch.soe.domian;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * SOE 事件记录
 */
@Data
@ApiModel(value = "SoeData对象", description = "SOE事件记录")
public class SoeData implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "主键id")
	private Long id;

	@ApiModelProperty(value = "站点编码")
	private String station;

	@ApiModelProperty(value = "测点id")
	private String realId;

	@ApiModelProperty(value = "发生时间，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date ts;

	@ApiModelProperty(value = "事件说明")
	private String soeExplain;

	@ApiModelProperty(value = "事件类型")
	private String soeType;

	@ApiModelProperty(value = "事件状态")
	private String soeStatus;

	@ApiModelProperty(value = "告警类型：1为告警复归")
	private String soeAlarmType;

	@ApiModelProperty(value = "选项值")
	private String optionvals;

}
