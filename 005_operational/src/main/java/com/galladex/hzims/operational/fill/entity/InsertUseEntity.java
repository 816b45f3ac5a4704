/*
 * Consumption fill for connected pump stations, stored in its own table but inheriting every
 * column from the not-connected entity, so both forms match.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 接入泵站用电量填报，填报项同未接入泵站
 */
@Data
@TableName("hzims_fill_insert_use")
@ApiModel(value = "InsertUseEntity对象", description = "接入泵站用电量填报")
@EqualsAndHashCode(callSuper = true)
public class InsertUseEntity extends NotInsertUseEntity {

    private static final long serialVersionUID = 1L;
}
