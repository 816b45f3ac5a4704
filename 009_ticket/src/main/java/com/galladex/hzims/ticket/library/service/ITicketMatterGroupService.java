package com.galladex.hzims.ticket.library.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.library.dto.TicketMatterGroupDTO;
import com.galladex.hzims.ticket.library.entity.TicketMatterGroupEntity;
import com.galladex.hzims.ticket.library.vo.TicketMatterGroupVO;

import javax.servlet.http.HttpServletResponse;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * Service for matter groups and the matter library items attached to each group.
 */
public interface ITicketMatterGroupService extends BaseService<TicketMatterGroupEntity> {

  /**
   * Type codes of the library items. detail puts each item into list one, two or three by this
   * value, and drops items with any other code.
   */
  String ONE_TYPE = "1";
  String TWO_TYPE = "2";
  String THREE_TYPE = "3";

  /**
   * 分页查询对象
   * @param req
   * @param query
   * @return
   */
  R<IPage<TicketMatterGroupVO>> queryList(TicketMatterGroupDTO req, Query query);

  /**
   * 保存对象
   * @param req
   * @return
   */
  R doSave(TicketMatterGroupDTO req);

  /**
   * 查询对象详情
   * @param id
   * @return
   */
  R<TicketMatterGroupVO> detail(Long id);

  /**
   * 更新对象
   * @param req
   * @return
   */
  R updateById(TicketMatterGroupDTO req);

  /**
   * 生成票据预览PDF并写入响应
   * @param id
   * @param type
   * @param response
   */
  void preview(Long id, String type, HttpServletResponse response) throws Exception;
}
