/*
 * Attachment view object that only re-types EmAttachEntity as Serializable. It declares no extra
 * fields.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmAttachEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备附件 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EmAttachVO extends EmAttachEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
