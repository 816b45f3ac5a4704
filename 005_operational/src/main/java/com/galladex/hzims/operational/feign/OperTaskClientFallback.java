/*
 * Supplies the fallback answer for the operational-task client, so a failed call yields a
 * successful empty result instead of an error.
 */
package com.galladex.hzims.operational.feign;

import com.google.common.collect.Lists;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class OperTaskClientFallback implements IOperTaskClient {
    @Override
    public R<List<SafeCheckStatisticVO>> getOperationalTask(String startDate, String endDate, Long dept) {
        // All three arguments are ignored; callers see no statistics rather than a failure.
        return R.data(Lists.newArrayList());
    }
}
