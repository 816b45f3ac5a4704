/*
 * Mapper for ticket relations. It adds a count query and a bulk delete.
 */
package com.galladex.hzims.spare.mapper;

import com.galladex.hzims.spare.entity.SpTicketRelationEntity;

import java.util.List;
import java.util.Map;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  SpTicketRelationMapper
**/
public interface SpTicketRelationMapper extends UserDataScopeBaseMapper<SpTicketRelationEntity> {
    /**
     * Returns a count for the given filters.
     */
    Integer selectTotal(Map<String, Object> params);

    /**
     * Deletes relations for a list of ticket ids.
     */
    void deleteSpTicketRelation(List<String> ticketId);
}
