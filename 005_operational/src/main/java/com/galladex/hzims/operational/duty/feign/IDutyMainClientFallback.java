/*
 * Supplies failure results for the duty-main client, and its two methods signal failure in
 * different ways.
 */
package com.galladex.hzims.operational.duty.feign;

import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyMainFeignVO;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class IDutyMainClientFallback implements IDutyMainClient {
    @Override
    public R<List<ImsDutyMainEntity>> list(ImsDutyMainEntity imsDutyMainEntity) {
        // The list call returns a failed R with a remote-call-failure message, so callers should
        // check R before reading its data, while getMainPerson returns plain null.
        return R.fail("远程调用失败");
    }

    @Override
    public ImsDutyMainFeignVO getMainPerson(Long classId, String createTime) {
        return null;
    }
}
