/*
 * View type for the screen home-page config that adds no fields.
 */
package com.galladex.hzims.operational.screen.vo;

import com.galladex.hzims.operational.screen.entity.MainPageConfEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 大屏首页配置VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MainPageConfVo extends MainPageConfEntity {

    private static final long serialVersionUID = 1L;
}
