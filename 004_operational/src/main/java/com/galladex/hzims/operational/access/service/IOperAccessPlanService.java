/*
 * Declares the service contract for plan records, which take part in a workflow. Besides save,
 * update, detail and paged list, it offers handlePlan for a completed workflow task, materials
 * looked up by task id, Word export and billing against a work ticket template.
 */
package com.galladex.hzims.operational.access.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessPlanDTO;
import com.galladex.hzims.operational.access.dto.OperAccessPlanListDTO;
import com.galladex.hzims.operational.access.entity.OperAccessMaterialEntity;
import com.galladex.hzims.operational.access.entity.OperAccessPlanEntity;
import com.galladex.hzims.operational.access.vo.OperAccessPlanVO;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;

public interface IOperAccessPlanService extends BaseService<OperAccessPlanEntity> {

    R doSave(OperAccessPlanDTO req);
    R doUpdateById(OperAccessPlanDTO req);

    /**
     * Returns nothing, so the outcome shows only through side effects or exceptions, unlike the
     * R-returning save methods.
     */
    void handlePlan(OperAccessPlanDTO req, ComleteTask task);

    R<OperAccessPlanVO> detail(Long id);

    void exportWord(Long id);
    R<IPage<OperAccessPlanVO>> list(OperAccessPlanListDTO req, Query query);

    R<List<OperAccessMaterialEntity>> getMaterialsByTaskId(Long taskId);

    /**
     * Takes both a plan entity and a work ticket template, tying this contract to the ticket
     * module's types.
     */
    R billing(OperAccessPlanEntity entity, WorkTicketTemplateEntity workTicketTemplate);
}
