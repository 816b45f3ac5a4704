/*
 * Adds unit, point and station labels, content, a count and binding flags to an SOE record.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzinfo.datasearch.soe.domian.SoeData;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SoeDataVo extends SoeData {

    private String unitName;

    private String pointName;

    private int count;

    @ApiModelProperty(value = "站点编号")
    private String stationCode;

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    @ApiModelProperty(value = "内容")
    private String content;
    private Boolean isBinding;
    private String serveType;
    private String type;
}
