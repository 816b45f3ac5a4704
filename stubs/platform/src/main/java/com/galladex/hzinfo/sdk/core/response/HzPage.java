/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.core.response.HzPage, not served by any registry:
 * a page of records as the SDK's endpoints return it inside a Result.
 */
package com.galladex.hzinfo.sdk.core.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据
 *
 * @param <T> 记录类型
 */
@Data
@ApiModel(value = "HzPage对象", description = "分页数据")
public class HzPage<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "查询数据列表")
	private List<T> records = new ArrayList<>();

	@ApiModelProperty(value = "总数")
	private long total;

	@ApiModelProperty(value = "每页条数")
	private long size;

	@ApiModelProperty(value = "当前页")
	private long current;

}
