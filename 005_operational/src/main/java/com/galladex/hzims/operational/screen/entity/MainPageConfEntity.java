/*
 * Screen home-page config row, mapped to its own table, linking an owning organization to a
 * home-page path.
 */
package com.galladex.hzims.operational.screen.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 大屏首页配置对象
 */
@TableName("hzims_main_page_conf")
@ApiModel(value = "大屏首页配置对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class MainPageConfEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Held as a String rather than a numeric ID.
     */
    @ApiModelProperty(value = "所属机构")
    private String refDept;

    @ApiModelProperty(value = "首页路径")
    private String path;
}
