/*
 * MyBatis-Plus entity for table hz_ims_mon_camera_info. It has no fields of its own and relies on
 * TenantEntity for every column; equality includes the inherited fields.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * <p>
 * ImsMonCameraInfo对象
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName(value = "hz_ims_mon_camera_info")
@ApiModel(value = "ImsMonCameraInfo对象", description = "视频监控摄像机表")
public class ImsMonCameraInfoEntity extends TenantEntity {

    /**
     * Explicit serialization version; changing it stops previously serialized instances from
     * deserializing into this class.
     */
    private static final long serialVersionUID = 187639487691L;

}
