/*
 * One page of remote-signal change records: the latest trigger time, the row count of this page,
 * the overall total and the SoeDataVo rows themselves.
 */
package com.galladex.hzims.operational.config.vo;

import com.galladex.hzims.operational.main.vo.SoeDataVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class SoeBodyVo {

    @ApiModelProperty("最新触发时间")
    private String date;

    @ApiModelProperty("当前页条数")
    private Integer count;

    @ApiModelProperty("总条数")
    private long total;

    @ApiModelProperty("遥信变位列表")
    private List<SoeDataVo> soeList;
}
