/*
 * Turns Topvision video-stream entities into view objects, using the same copy-based wrapper
 * pattern; build() returns a fresh instance each time, so no state is shared.
 */
package com.galladex.hzims.topvision.wrapper;

import com.galladex.hzims.topvision.entity.TopvisionVideoEntity;
import com.galladex.hzims.topvision.vo.TopvisionVideoVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 鼎视视频流表包装类,返回视图层所需的字段
 */
public class TopvisionVideoWrapper extends BaseEntityWrapper<TopvisionVideoEntity, TopvisionVideoVO>  {

	public static TopvisionVideoWrapper build() {
		return new TopvisionVideoWrapper();
	}

	@Override
	public TopvisionVideoVO entityVO(TopvisionVideoEntity topvisionVideo) {
		// Only properties whose names match between entity and view object are copied, so extra
		// view fields stay unset.
		TopvisionVideoVO topvisionVideoVO = BeanUtil.copy(topvisionVideo, TopvisionVideoVO.class);

		return topvisionVideoVO;
	}

}
