/*
 * Adds to the device entity a list of video configurations for that device. Because of callSuper,
 * equals and hashCode also compare the inherited entity fields.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzinfo.datasearch.analyse.domain.VideoConfig;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class EmVideoVO extends EmInfoEntity {

    @ApiModelProperty(value = "设备视频配置集合")
    private List<VideoConfig> children;
}
