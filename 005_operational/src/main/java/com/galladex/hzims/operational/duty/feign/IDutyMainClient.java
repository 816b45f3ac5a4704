/*
 * Declares a Feign client to hzims-operational for duty main records, with IDutyMainClientFallback
 * answering failed calls. The list call posts a filter entity as the JSON body and gets the
 * matching entities wrapped in R. The getMainPerson call asks for the main duty person of a class
 * on a given date.
 */
package com.galladex.hzims.operational.duty.feign;

import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyMainFeignVO;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "hzims-operational",
        fallback = IDutyMainClientFallback.class
)
public interface IDutyMainClient {
    String API_PREFIX = "/ims_duty_main";
    String LIST = API_PREFIX + "/list";
    String GET_MAIN_PERSON = API_PREFIX + "/getMainPerson";

    @PostMapping(LIST)
    R<List<ImsDutyMainEntity>> list(@RequestBody ImsDutyMainEntity imsDutyMainEntity);

    /**
     * The Java argument is createTime, but it travels as the request parameter named date.
     */
    @PostMapping(GET_MAIN_PERSON)
    ImsDutyMainFeignVO getMainPerson(@RequestParam("classId") Long classId, @RequestParam("date") String createTime);
}
