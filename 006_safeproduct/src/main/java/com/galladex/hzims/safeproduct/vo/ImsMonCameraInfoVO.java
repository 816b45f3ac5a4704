/*
 * Extends the camera entity with a scene name; Lombok equals and hashCode also compare the
 * inherited entity fields.
 */
package com.galladex.hzims.safeproduct.vo;

import com.galladex.hzims.safeproduct.entity.ImsMonCameraInfoEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 摄像机表视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class ImsMonCameraInfoVO extends ImsMonCameraInfoEntity {
    private static final long serialVersionUID = 187639487693L;
    //场景名称
    private String addressTypeName;
}
