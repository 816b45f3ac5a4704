/*
 * Serves ISpareOutServiceClient. It returns one page of tool entries for a water plan and tenant.
 * After the mapper query, each entry gets an outStock value from a separate per-item lookup, and 0
 * is used when that lookup returns null.
 */
package com.galladex.hzims.spare.feign;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.mapper.WtSpTotalMapper;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.vo.WtSpToolVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springblade.core.mp.support.BladePage;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @Description: SpareOutServiceClient
 **/
@RestController
@ApiIgnore
public class SpareOutServiceClient implements ISpareOutServiceClient {
    private final IWtSpTotalService totalService;

    @Resource
    WtSpTotalMapper wtSpTotalMapper;
    @Override
    public BladePage<WtSpToolVO> spTooLList(Long waterPlanId, Long tenantId , Integer current, Integer size) {
        // Builds the page from the caller's current page and size; Condition.getPage converts the
        // Query into an IPage.
        Query query = new Query();
        query.setCurrent(current);
        query.setSize(size);
        IPage<WtSpToolVO> page = Condition.getPage(query);
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", tenantId);
        // The is_delete filter is passed as the string "0".
        params.put("is_delete", "0");
        params.put("waterPlanId", waterPlanId);
        // The page object is passed to the mapper so the paging limits apply to this query.
        List<WtSpToolVO>list = wtSpTotalMapper.selectSpToolList(page,params);
        List<WtSpToolVO> result = new ArrayList<>();
        for(int i = 0;i<list.size();i++){
            WtSpToolVO toolVO = list.get(i);
            // One extra query runs for each row. For example, 10 rows mean 10 lookups.
            Integer outStock = wtSpTotalMapper.getListByBasicId(list.get(i).getSpBasicId());
            if(null!=outStock){
                toolVO.setOutStock(Long.valueOf(outStock));
            }else{
                toolVO.setOutStock(0L);
            }
            result.add(toolVO);
        }
        // The page's records are replaced with the enriched entries before BladePage.of wraps it.
        page.setRecords(result);
        return BladePage.of(page);
    }

    public SpareOutServiceClient(final IWtSpTotalService totalService) {
        this.totalService = totalService;
    }

}
