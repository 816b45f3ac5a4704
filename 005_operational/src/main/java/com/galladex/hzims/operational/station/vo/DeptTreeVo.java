/*
 * Recursive tree node for the organization hierarchy. Each node stores its own string ID, its
 * parent's ID in pId, and a children list of the same type, so a whole subtree nests inside one
 * object.
 */
package com.galladex.hzims.operational.station.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 机构树
 */
@Data
public class DeptTreeVo {

    @ApiModelProperty(value = "机构ID")
    private String id;

    @ApiModelProperty(value = "上级机构ID")
    private String pId;

    @ApiModelProperty(value = "机构名称")
    private String name;

    @ApiModelProperty(value = "机构类型")
    private Integer deptCategory;

    @ApiModelProperty(value = "站点编码")
    private String stationId;

    @ApiModelProperty(value = "是否禁用")
    private Boolean disabled;

    @ApiModelProperty(value = "下级机构")
    private List<DeptTreeVo> children;
}
