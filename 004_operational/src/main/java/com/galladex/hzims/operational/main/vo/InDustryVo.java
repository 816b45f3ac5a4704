/*
 * Holds data for an industry home page: a list of organisation IDs, a page type string and a
 * workbench data object, with Lombok-generated accessors.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 行业首页（系统/业务）数据对象
 */
@Data
@ApiModel(value = "行业首页数据对象")
public class InDustryVo {

    @ApiModelProperty(value = "数据权限内的机构ID集合")
    private List<Long> deptList;

    @ApiModelProperty(value = "首页类型")
    private String type;

    @ApiModelProperty(value = "工作台数据")
    private MainWorkBenchExtendVo mainWorkBenchExtendVo;
}
