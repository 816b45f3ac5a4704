/*
 * Generation fill for connected stations, stored in its own table but inheriting every fill column
 * from the not-connected entity, so both forms stay identical.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 接入电站发电量填报，填报项同未接入电站
 */
@Data
@TableName("hzims_fill_insert_power")
@ApiModel(value = "InsertPowerEntity对象", description = "接入电站发电量填报")
@EqualsAndHashCode(callSuper = true)
public class InsertPowerEntity extends NotInsertPowerEntity {

    private static final long serialVersionUID = 1L;
}
