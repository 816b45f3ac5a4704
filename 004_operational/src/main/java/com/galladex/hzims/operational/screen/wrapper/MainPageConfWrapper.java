/*
 * Converts main-page configuration entities into view objects for callers that start from
 * builder(), which returns a new wrapper each time.
 */
package com.galladex.hzims.operational.screen.wrapper;

import com.galladex.hzims.operational.screen.entity.MainPageConfEntity;
import com.galladex.hzims.operational.screen.vo.MainPageConfVo;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class MainPageConfWrapper extends BaseEntityWrapper<MainPageConfEntity, MainPageConfVo> {
    public static MainPageConfWrapper builder(){
        return new MainPageConfWrapper();
    }

    @Override
    public MainPageConfVo entityVO(MainPageConfEntity mainPageConf) {
        // BeanUtil.copy creates a new MainPageConfVo and fills its same-named properties from the
        // entity.
        MainPageConfVo mainPageConfVo = BeanUtil.copy(mainPageConf, MainPageConfVo.class);
        return mainPageConfVo;
    }

}
