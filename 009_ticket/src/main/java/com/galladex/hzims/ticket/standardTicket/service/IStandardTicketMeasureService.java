package com.galladex.hzims.ticket.standardTicket.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.standardTicket.dto.StandardTicketMeasureDto;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketMeasureEntity;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketMeasureVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>
 * 标准化作业票措施表 服务类
 * </p>
 */
public interface IStandardTicketMeasureService extends BaseService<StandardTicketMeasureEntity> {

    /**
     * 不分页查询
     *
     * @param req 列表 查询条件 参数
     * @return
     */
    List<StandardTicketMeasureVO> list(StandardTicketMeasureDto req);

    /**
     * 明细
     *
     * @param id
     * @return
     */
    R<StandardTicketMeasureVO> detail(@RequestParam Long id);

    /**
     * 列表分页
     *
     * @param req   列表 查询条件 参数
     * @param query 分页参数
     * @return
     */
    R<IPage<StandardTicketMeasureVO>> queryList(StandardTicketMeasureDto req, Query query);

    /**
     * 批量保存 | 提交
     *
     * @param standardTicketMeasureDtoList
     * @return
     */
    R updateMeasureBatch(@RequestBody List<StandardTicketMeasureEntity> standardTicketMeasureDtoList);


    /**
     * 推动流程
     *
     * @param info
     * @param flow
     * @return
     */
    R completeTask(StandardTicketInfoEntity info, ComleteTask flow);

    /**
     * 单个提交
     *
     * @param dto
     * @return
     */
    boolean update(StandardTicketMeasureDto dto);
}
