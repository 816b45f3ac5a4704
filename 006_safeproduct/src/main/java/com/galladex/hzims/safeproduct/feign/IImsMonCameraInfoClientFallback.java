/*
 * Feign fallback for the camera detail client: a failed call yields an R failure carrying a fixed
 * message rather than null.
 */
package com.galladex.hzims.safeproduct.feign;

import com.galladex.hzims.safeproduct.entity.ImsMonCameraInfoEntity;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class IImsMonCameraInfoClientFallback implements IImsMonCameraInfoClient {

    @Override
    public R<ImsMonCameraInfoEntity> detail(ImsMonCameraInfoEntity imsMonAlarmInfoEntity) {
        return  R.fail("远程调用失败");
    }

}
