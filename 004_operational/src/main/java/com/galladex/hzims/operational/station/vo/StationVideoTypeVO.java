/*
 * View object for a video-type record that inherits the entity's fields and adds four display
 * strings for the station, the platform access, the department and the type name.
 */
package com.galladex.hzims.operational.station.vo;

import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class StationVideoTypeVO extends StationVideoTypeEntity implements Serializable {

    private static final long serialVersionUID = -3747355656139713144L;

    @ApiModelProperty(value = "站点名称")
    private String stationName;
    @ApiModelProperty(value = "平台接入")
    private String hikVideo;
    @ApiModelProperty(value = "站点")
    private String deptName;

    /**
     * Of the four, StationVideoTypeWrapper.entityVO sets only typeName itself, from a dictionary
     * lookup.
     */
    @ApiModelProperty(value = "视频配置类型名称")
    private String typeName;

}
