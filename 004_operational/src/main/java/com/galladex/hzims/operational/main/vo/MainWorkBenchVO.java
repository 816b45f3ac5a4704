/*
 * Extends MainWorkBenchEntity with display names held as plain strings beside the inherited
 * fields: creator, updater, type, industry, station type and ascription user. With callSuper =
 * false, the generated equals and hashCode compare only the fields declared here. Two objects
 * whose inherited values differ can therefore still be equal.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzims.operational.main.entity.MainWorkBenchEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@EqualsAndHashCode(callSuper = false)
@Data
public class MainWorkBenchVO extends MainWorkBenchEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -7914008851980660232L;

    @ApiModelProperty("创建人名称")
    private String createUserName;

    @ApiModelProperty("修改人名称")
    private String updateUserName;

    /**
     * 首页类型名称
     */
    @ApiModelProperty("首页类型名称")
    private String typeName;

    /**
     * 所属行业名称
     */
    @ApiModelProperty("所属行业名称")
    private String refDomainName;

    /**
     * 站点类型名称
     */
    @ApiModelProperty("站点类型名称")
    private String stationTypeName;

    @ApiModelProperty("站点类型名称")
    private String ascriptionUserName;

}
