/*
 * Exposes a remote endpoint that reads operate-ticket check statistics for a date range and
 * department, fills in the qualified rate and tags the result with the operate-ticket project type
 * before wrapping it in R.
 */
package com.galladex.hzims.ticket.workTicket.feign;

import com.galladex.hzims.safeproduct.Constants;
import com.galladex.hzims.ticket.standardTicket.service.impl.StandardTicketInfoServiceImpl;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.math.BigDecimal;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 操作票远程服务
 */
@Slf4j
@RestController
public class OperateTicketClient implements IOperateTicketClient {

    /**
     * 获取操作票统计信息
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param dept      机构ID
     * @return R<SafeCheckStatisticVO>
     */
    @GetMapping("/feign/operateTicket/info/getOperateTicketCheck")
    public R<SafeCheckStatisticVO> getOperateTicketCheck(@RequestParam("startDate") String startDate, @RequestParam("endDate") String endDate, @RequestParam("dept") Long dept) {
        // The service is looked up from the Spring context on each call, and its mapper runs the
        // statistic query directly.
        final StandardTicketInfoServiceImpl bean = SpringUtil.getBean(StandardTicketInfoServiceImpl.class);
        SafeCheckStatisticVO vo = bean.getBaseMapper().getOperateTicketStatistic(startDate, endDate, dept);
        // An empty query result becomes an empty VO, so the tagging below still yields a response
        // rather than null data.
        if (vo == null) {
            vo = new SafeCheckStatisticVO();
        }
        // The rate is only computed for a non-zero total, avoiding division by zero; for 2
        // qualified out of 3 it is 66.666… rounded half-up to 66.67.
        if (ObjectUtil.isNotEmpty(vo.getTotal()) && vo.getTotal() != 0) {
            double qualifiedRate = new BigDecimal(((double) vo.getQualified() / vo.getTotal()) * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            vo.setQualifiedRate(qualifiedRate);
        }
        vo.setProjectType(Constants.SafeCheckProjectEnum.OPERATE_TICKET.getType());
        vo.setProjectTypeName(Constants.SafeCheckProjectEnum.OPERATE_TICKET.getName());
        return R.data(vo);
    }
}
