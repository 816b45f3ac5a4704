/*
 * Transfer type for the screen home-page config that adds no fields.
 */
package com.galladex.hzims.operational.screen.dto;

import com.galladex.hzims.operational.screen.entity.MainPageConfEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 大屏首页配置数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MainPageConfDto extends MainPageConfEntity {

    private static final long serialVersionUID = 1L;
}
