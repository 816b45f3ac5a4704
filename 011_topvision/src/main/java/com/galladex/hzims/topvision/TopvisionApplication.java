/*
 * Boots the hzims-topvision service through BladeApplication, with Blade Feign clients enabled and
 * MyBatis mappers scanned from any mapper package under this base package.
 */
package com.galladex.hzims.topvision;

import org.mybatis.spring.annotation.MapperScan;
import org.springblade.core.cloud.feign.EnableBladeFeign;
import org.springblade.core.launch.BladeApplication;
import org.springframework.cloud.client.SpringCloudApplication;

/**
 * 鼎视电子会议接口服务
 */
@EnableBladeFeign
@SpringCloudApplication
@MapperScan({"com.galladex.hzims.topvision.**.mapper.**"})
public class TopvisionApplication {
	public static void main(String[] args) {
		BladeApplication.run("hzims-topvision", TopvisionApplication.class, args);
	}

}
