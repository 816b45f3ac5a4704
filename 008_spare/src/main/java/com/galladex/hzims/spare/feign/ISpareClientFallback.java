/*
 * Serves as the declared fallback for ISpareClient, answering false for a stock-out call without
 * recording anything.
 */
package com.galladex.hzims.spare.feign;

import com.galladex.hzims.spare.entity.SpRecordEntity;

import org.springframework.stereotype.Component;

@Component
public class ISpareClientFallback implements ISpareClient {
    /**
     * 各类出库接口
     *
     * @param recordEntity
     * @return
     */
    @Override
    public Boolean warehouseOut(SpRecordEntity recordEntity) {
        return false;
    }
}
