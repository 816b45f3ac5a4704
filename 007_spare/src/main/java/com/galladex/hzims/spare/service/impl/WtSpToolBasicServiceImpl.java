/*
 * Builds paged and detail views of tool stock by joining tool rows with spare-part basics, creator
 * names from the user service, department trees from the system service, and stock totals.
 * selectPage pages tool entities and maps each one to a view object, with one basic lookup and one
 * user lookup per row. getDetailReceive lists the receive records for one part in one warehouse.
 * selectPageList filters by code, name, dates, department subtree and warehouse, then adds the
 * used, total and remaining amounts to each row. The remote and mapper lookups run once per row
 * inside the loops.
 */
package com.galladex.hzims.spare.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.spare.entity.SpReceiveEntity;
import com.galladex.hzims.spare.entity.SpRecordEntity;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.entity.WtSpToolBasicEntity;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.enume.BusinessType;
import com.galladex.hzims.spare.mapper.SpReceiveMapper;
import com.galladex.hzims.spare.mapper.SpRecordMapper;
import com.galladex.hzims.spare.mapper.WtSpToolBasicMapper;
import com.galladex.hzims.spare.mapper.WtSpTotalMapper;
import com.galladex.hzims.spare.mapper.WtSpWarehouseMapper;
import com.galladex.hzims.spare.service.IWtSpBasicService;
import com.galladex.hzims.spare.service.IWtSpToolBasicService;
import com.galladex.hzims.spare.vo.WtSpToolBasicVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;

/**实现类
 */
@Service
public class WtSpToolBasicServiceImpl extends BaseServiceImpl<WtSpToolBasicMapper, WtSpToolBasicEntity> implements IWtSpToolBasicService {
	/**
	 * Collaborators set by the constructor: the basic-part service, the mappers for totals,
	 * warehouses, records and receive slips, and the remote system and user clients.
	 */
	private IWtSpBasicService spBasicService;
	private WtSpTotalMapper spTotalMapper;
	private WtSpWarehouseMapper warehouseMapper;
	private SpRecordMapper spRecordMapper;
    private ISysClient sysClient;
    private IUserClient userClient;
    private SpReceiveMapper receiveMapper;

	@Override
	public IPage<WtSpToolBasicVO> selectPage(WtSpToolBasicEntity spToolBasicEntity, Query query) {
		// Filter conditions come from the example entity and paging comes from the query.
		IPage<WtSpToolBasicEntity> pages  = super.page(Condition.getPage(query), Condition.getQueryWrapper(spToolBasicEntity));

		// A new Page holds the view objects, so total, current, pages and size are copied over
		// from the entity page to keep paging intact.
		Page page = new Page();
		List<WtSpToolBasicVO> voList = new ArrayList<>();
		for(int i=0;i<pages.getRecords().size();i++){
			WtSpToolBasicVO toolBasicVO = new WtSpToolBasicVO();
			WtSpToolBasicEntity toolBasicEntity = pages.getRecords().get(i);
			toolBasicVO.setId(toolBasicEntity.getId());
			toolBasicVO.setSpBasicId(toolBasicEntity.getSpBasicId());
			// Each row triggers a basic lookup that supplies code, name, specifications and unit.
			WtSpBasicEntity spBasicEntity = spBasicService.getById(toolBasicEntity.getSpBasicId());
			toolBasicVO.setCode(spBasicEntity.getCode());
			toolBasicVO.setName(spBasicEntity.getName());
			toolBasicVO.setSpecifications(spBasicEntity.getSpecifications());
			toolBasicVO.setUnit(spBasicEntity.getUnit());
			toolBasicVO.setCreateUser(toolBasicEntity.getCreateUser());
			toolBasicVO.setCreateTime(toolBasicEntity.getCreateTime());
			// The user name stays unset when the row has no creator or the user service returns no
			// data.
			if(null != toolBasicEntity.getCreateUser()){
				R<User> user = userClient.userInfoById(toolBasicEntity.getCreateUser());
				if(null != user.getData()){
					toolBasicVO.setUserName(user.getData().getName());
				}
			}
			voList.add(toolBasicVO);
		}
		page.setRecords(voList);
		page.setTotal(pages.getTotal());
		page.setCurrent(pages.getCurrent());
		page.setPages(pages.getPages());
		page.setSize(pages.getSize());
		// The raw Page is cast to the view type; its records hold only WtSpToolBasicVO.
		return (IPage<WtSpToolBasicVO>)page;
	}

	/**
	 * 领用明细列表
	 * @param toolBasicEntity
	 * @return
	 */
	@Override
	public List<WtSpToolBasicVO> getDetailReceive(WtSpToolBasicEntity toolBasicEntity) {
		// Only records of the RECEIVE business type for this part and this warehouse are read.
		List<WtSpToolBasicVO> resultList = new ArrayList<>();
		Map<String,Object> params = new HashMap<>();
		params.put("spBasicId",toolBasicEntity.getSpBasicId());
		params.put("warehouseId",toolBasicEntity.getWarehouseId());
		params.put("type",BusinessType.RECEIVE.getType());
		List<SpRecordEntity> list = spRecordMapper.selectListAll(params);
		// The part name is looked up once and shared by every row, since all the records concern
		// the same part.
		String basicName = spBasicService.getById(toolBasicEntity.getSpBasicId()).getName();
		for(int i=0;i<list.size();i++){
			// A record's business id points to a receive slip, which supplies time, creator and
			// code; the record itself supplies the amount used.
			SpReceiveEntity receiveEntity = receiveMapper.selectById(list.get(i).getBusinessId());
			WtSpToolBasicVO toolBasicVO = new WtSpToolBasicVO();
			toolBasicVO.setCreateTime(receiveEntity.getCreateTime());
			if(null != receiveEntity.getCreateUser()){
                R<User> user = userClient.userInfoById(receiveEntity.getCreateUser());
                if(null != user.getData()){
                    toolBasicVO.setUserName(user.getData().getName());
                }
            }
            //备件名称
            toolBasicVO.setName(basicName);
            toolBasicVO.setCode(receiveEntity.getCode());
            //使用数量
            toolBasicVO.setUseAmount(list.get(i).getAmount());
            resultList.add(toolBasicVO);
		}
		return resultList;
	}

	@Override
	public IPage<WtSpToolBasicVO> selectPageList(IPage<WtSpToolBasicVO> page, WtSpToolBasicVO toolBasicVO) {
		// Each filter is put only when it is set, so a missing key leaves that condition out of
		// the mapper query.
		Map<String, Object> params = new HashMap<>();
		if(null != toolBasicVO.getCode()){
			params.put("code",toolBasicVO.getCode());
		}
		if(null != toolBasicVO.getNameQuery()){
			params.put("name",toolBasicVO.getNameQuery());
		}
		if(null != toolBasicVO.getStartDate()){
			params.put("startDate",toolBasicVO.getStartDate());
		}
		if(null != toolBasicVO.getEndDate()){
			params.put("endDate",toolBasicVO.getEndDate());
		}
		List<Long> longList = new ArrayList<>();
		if(null != toolBasicVO.getDeptId()){
            // The department filter covers the department and the children returned by the system
            // service; dept 5 with children 6 and 7 gives [6, 7, 5].
            R<List<Dept>> deptList = sysClient.getDeptChild(toolBasicVO.getDeptId());
            for (int i = 0; i < deptList.getData().size(); i++) {
                longList.add(deptList.getData().get(i).getId());
            }
            longList.add(toolBasicVO.getDeptId());
		}
		if(longList.size() > 0){
            params.put("deptList",longList);
        }
        if(null != toolBasicVO.getWarehouseId()){
            params.put("warehouseId",toolBasicVO.getWarehouseId());
        }
		// The tenant id is always passed, to scope the query to the current user's tenant.
		params.put("tenantId", AuthUtil.getTenantId());
		// The page is handed to the mapper so that paging is applied in the query itself.
		List<WtSpToolBasicVO> list = baseMapper.selectPageList(page,params);
		List<WtSpToolBasicVO> result = new ArrayList<>();
		for(int i=0;i<list.size();i++){
			WtSpToolBasicVO entity = list.get(i);
			if(null != entity.getCreateUser()) {
                R<User> user = userClient.userInfoById(entity.getCreateUser());
                if (null != user.getData()) {
                    entity.setUserName(user.getData().getName());
                }
            }
			//设置已使用数量
			Map<String,Object> map = new HashMap<>();
			map.put("spBasicId",entity.getSpBasicId());
			map.put("warehouseId",entity.getWarehouseId());
			// The used amount for each part and warehouse comes from the basic service, and null
			// counts as 0.
			Integer res = spBasicService.selectTotal(map);
			if(null != res){
				entity.setUseAmount(res);
			}else{
				entity.setUseAmount(0);
			}
			// Example: stock 8 and used 2 give a total of 10 and a remainder of 8, since the
			// remainder is the current stock alone.
			WtSpTotalEntity spTotalEntity = spTotalMapper.selectByBasicId(map);
			//设置总数量
			entity.setTotalAmount(spTotalEntity.getStock() + entity.getUseAmount());
			//设置剩余数量
			entity.setNotUseAmount(spTotalEntity.getStock());
			result.add(entity);
		}
		// The enriched rows replace the page records; the paging values set by the query are kept.
		return page.setRecords(result);
	}

	/**
	 * Constructor injection of all collaborators.
	 */
	public WtSpToolBasicServiceImpl(IWtSpBasicService spBasicService, WtSpTotalMapper spTotalMapper,
			WtSpWarehouseMapper warehouseMapper, SpRecordMapper spRecordMapper, ISysClient sysClient,
			IUserClient userClient, SpReceiveMapper receiveMapper) {
		this.spBasicService = spBasicService;
		this.spTotalMapper = spTotalMapper;
		this.warehouseMapper = warehouseMapper;
		this.spRecordMapper = spRecordMapper;
		this.sysClient = sysClient;
		this.userClient = userClient;
		this.receiveMapper = receiveMapper;
	}
}
