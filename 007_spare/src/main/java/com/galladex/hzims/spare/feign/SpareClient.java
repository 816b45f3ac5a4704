/*
 * Implements the ISpareClient contract as a REST controller. Its one operation turns a single
 * stock record into a warehouse-out document and saves it through ISpWarehouseOutService. Every
 * collaborator is injected through the constructor and kept in a final field. The controller is
 * hidden from Swagger.
 */
package com.galladex.hzims.spare.feign;

import com.galladex.hzims.spare.entity.SpRecordEntity;
import com.galladex.hzims.spare.entity.SpWarehouseOutEntity;
import com.galladex.hzims.spare.mapper.SpRecordMapper;
import com.galladex.hzims.spare.mapper.SpWarehouseOutMapper;
import com.galladex.hzims.spare.service.ISpReceiveService;
import com.galladex.hzims.spare.service.ISpTicketRelationService;
import com.galladex.hzims.spare.service.ISpWarehouseOutService;
import com.galladex.hzims.spare.service.IWtSpBasicService;
import com.galladex.hzims.spare.service.IWtSpManagementService;
import com.galladex.hzims.spare.service.IWtSpProviderService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Exposed as a controller so the client interface's mappings are served by this module.
 */
@ApiIgnore
@RestController
public class SpareClient implements ISpareClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(SpareClient.class);

    /**
     * Collaborators are set once in the constructor and never reassigned.
     */
    private final IWtSpBasicService spBasicService;
    private final SpWarehouseOutMapper warehouseOutMapper;
    private final ISpTicketRelationService ticketRelationService;
    private final SpRecordMapper spRecordMapper;
    private final IWtSpManagementService managementService;
    private final ISpReceiveService receiveService;
    private final IWtSpProviderService providerService;
    private final ISpWarehouseOutService warehouseOutService;

    @Override
    public Boolean warehouseOut(SpRecordEntity recordEntity) {
        // The out document carries its items as a list, so the single record is wrapped in a
        // one-element list.
        List<SpRecordEntity> recordEntities = new ArrayList<>();
        recordEntities.add(recordEntity);
        SpWarehouseOutEntity entity = new SpWarehouseOutEntity();
        // The record's warehouse id becomes the document's storage room.
        entity.setStorageRoom(recordEntity.getWarehouseId());
        // Documents created through this path always have type 1.
        entity.setType(1);
        entity.setBasicList(recordEntities);
        // The creating department and user are copied from the record, so the document is credited
        // to whoever created the record and not to the current caller.
        entity.setCreateDept(recordEntity.getCreateDept());
        entity.setCreateUser(recordEntity.getCreateUser());
        // The service's save result is returned unchanged. The record is only handed over as part
        // of the document.
        Boolean result = warehouseOutService.save(entity);
        return result;
    }

    /**
     * Constructor injection for all eight collaborators.
     */
    public SpareClient(final IWtSpBasicService spBasicService, final SpWarehouseOutMapper warehouseOutMapper,
            final ISpTicketRelationService ticketRelationService, final SpRecordMapper spRecordMapper,
            final IWtSpManagementService managementService, final ISpReceiveService receiveService,
            final IWtSpProviderService providerService, final ISpWarehouseOutService warehouseOutService) {
        this.spBasicService = spBasicService;
        this.warehouseOutMapper = warehouseOutMapper;
        this.ticketRelationService = ticketRelationService;
        this.spRecordMapper = spRecordMapper;
        this.managementService = managementService;
        this.receiveService = receiveService;
        this.providerService = providerService;
        this.warehouseOutService = warehouseOutService;
    }
}
