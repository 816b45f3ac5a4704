/*
 * Offers inherited CRUD for ticket-relation entities and adds one bulk delete that hands a list of
 * string keys to the mapper.
 */
package com.galladex.hzims.spare.service.impl;

import com.galladex.hzims.spare.entity.SpTicketRelationEntity;
import com.galladex.hzims.spare.mapper.SpTicketRelationMapper;
import com.galladex.hzims.spare.service.ISpTicketRelationService;

import java.util.List;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class SpTicketRelationServiceImpl extends BaseServiceImpl<SpTicketRelationMapper, SpTicketRelationEntity> implements ISpTicketRelationService {
    /**
     * Passes the list straight to the mapper with no check for null or empty input, and the
     * mapper's statement decides which rows the keys match.
     */
    @Override
    public void deleteSpTicketRelation(List<String> list) {
       baseMapper.deleteSpTicketRelation(list);
    }
}
