/*
 * Adds to BaseService for SpTicketRelationEntity a single bulk deletion keyed by a list of string
 * ticket ids.
 */
package com.galladex.hzims.spare.service;

import com.galladex.hzims.spare.entity.SpTicketRelationEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

public interface ISpTicketRelationService extends BaseService<SpTicketRelationEntity> {

    /**
     * 删除票据关联表中的数据
     * @param ticketIds
     */
    void deleteSpTicketRelation(List<String> ticketIds);
}
