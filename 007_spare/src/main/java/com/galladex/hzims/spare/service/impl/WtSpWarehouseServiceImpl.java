/*
 * Serves spare-part warehouse records: a paged listing, an option list of active warehouses, a
 * lookup by id, and a save that requires a code. Both list methods can widen a department filter
 * to that department plus the children returned by the system client. They then keep warehouses
 * whose affiliated unit falls in that set. Paged rows are copied field by field into view objects,
 * with a person's name fetched per row through the user client. Saving stamps the current user as
 * manager before the inherited insert.
 */
package com.galladex.hzims.spare.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;
import com.galladex.hzims.spare.mapper.WtSpWarehouseMapper;
import com.galladex.hzims.spare.service.IWtSpWarehouseService;
import com.galladex.hzims.spare.vo.WtSpWarehouseVO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;

/**
 * Lombok generates a constructor taking every non-static field, so both clients and the mapper are
 * constructor arguments.
 */
@AllArgsConstructor

@Service
public class WtSpWarehouseServiceImpl extends BaseServiceImpl<WtSpWarehouseMapper, WtSpWarehouseEntity> implements IWtSpWarehouseService {
    private static final Logger log = LoggerFactory.getLogger(WtSpWarehouseServiceImpl.class);
    private ISysClient sysClient;
    private IUserClient userClient;
    @Resource
    private WtSpWarehouseMapper warehouseMapper;
    @Override
    public IPage<WtSpWarehouseVO> selectPage(WtSpWarehouseEntity warehouseEntity, Query query){
        QueryWrapper<WtSpWarehouseEntity> queryWrapper = Condition.getQueryWrapper(warehouseEntity);
        List<Long> longList=new ArrayList<>();
        // With no department there is no unit restriction; with department 10 whose children are
        // 11 and 12, the set becomes [11, 12, 10], so the parent itself is matched too.
        if(null!=warehouseEntity.getDeptId()){
            R<List<Dept>> deptList=sysClient.getDeptChild(warehouseEntity.getDeptId());
            for(int i=0;i<deptList.getData().size();i++){
                longList.add(deptList.getData().get(i).getId());
            }
            longList.add(warehouseEntity.getDeptId());
        }

        // The IN clause is added only when a department was supplied, since the set is otherwise
        // empty.
        if(longList.size()>0){
            queryWrapper.lambda().in(WtSpWarehouseEntity::getAffiliatedUnit, longList);
        }
        // Entities are paged first, then rebuilt into a separate view page whose total, current,
        // pages and size are copied over so the paging metadata still matches the records.
        IPage<WtSpWarehouseEntity> pages=super.page(Condition.getPage(query), queryWrapper);
        IPage page=new Page();
        List<WtSpWarehouseVO> voList=new ArrayList<>();
        for( int i=0;i<pages.getRecords().size();i++){
            WtSpWarehouseVO warehouseVO=new WtSpWarehouseVO();
            WtSpWarehouseEntity entity=pages.getRecords().get(i);
            warehouseVO.setId(entity.getId());
            warehouseVO.setName(entity.getName());
            warehouseVO.setTenantId(entity.getTenantId());
            warehouseVO.setCode(entity.getCode());
            warehouseVO.setAddress(entity.getAddress());
            warehouseVO.setCreateTime(entity.getCreateTime());
            warehouseVO.setCreateUser(entity.getCreateUser());
            warehouseVO.setManager(entity.getManager());
            warehouseVO.setAffiliatedUnit(entity.getAffiliatedUnit());
            warehouseVO.setAffiliatedName(entity.getAffiliatedName());
            warehouseVO.setCreateDept(entity.getCreateDept());
            // The displayed manager name is taken from the creating user's record, costing one
            // remote call per row; an empty user result leaves the name null.
            if(null!=entity.getCreateUser()){
                User manager=userClient.userInfoById(entity.getCreateUser()).getData();
                warehouseVO.setManagerName(ObjectUtil.isNotEmpty(manager)? manager.getName() : null);
            }
            warehouseVO.setStatus(entity.getStatus());
            voList.add(warehouseVO);
        }

        ((IPage<WtSpWarehouseVO>) page).setRecords(voList);
        ((IPage<WtSpWarehouseVO>) page).setTotal(pages.getTotal());
        ((IPage<WtSpWarehouseVO>) page).setCurrent(pages.getCurrent());
        ((IPage<WtSpWarehouseVO>) page).setPages(pages.getPages());
        ((IPage<WtSpWarehouseVO>) page).setSize(pages.getSize());
        return page;
    }

    @Override
    public List<WtSpWarehouseEntity> selectOptionList(String tenantId,Long deptId){
        WtSpWarehouseEntity wtSpWarehouseEntity =new WtSpWarehouseEntity();
        wtSpWarehouseEntity.setTenantId(tenantId);
        // The tenant id is placed on a probe entity and the query wrapper is built from it.
        QueryWrapper<WtSpWarehouseEntity> queryWrapper = Condition.getQueryWrapper(wtSpWarehouseEntity);
        List<Long> longList=new ArrayList<>();
        // Same department widening as the paged listing: children from the system client plus the
        // given id.
        if(null!=deptId){
            R<List<Dept>> deptList=sysClient.getDeptChild(deptId);
            for(int i=0;i<deptList.getData().size();i++){
                longList.add(deptList.getData().get(i).getId());
            }
            longList.add(deptId);
        }
        if(longList.size()>0){
            queryWrapper.lambda().in(WtSpWarehouseEntity::getAffiliatedUnit, longList);
        }
        // Only warehouses with status 1 are offered as options.
        queryWrapper.lambda().eq(BaseEntity::getStatus, 1);
        List<WtSpWarehouseEntity> list=baseMapper.selectList(queryWrapper);

        return list;
    }

    /**
     * Delegates to the mapper's sgetById with the given id and logs the id, the mapper and the
     * result.
     */
    @Override
    public WtSpWarehouseEntity selectById(Long deptId) {
        log.info("=====================>>>>>>>>>>>>>>>>>deptId:"+deptId);
        log.info("=====================>>>>>>>>>>>>>>>>>warehouseMapper:"+warehouseMapper);
        WtSpWarehouseEntity list=baseMapper.sgetById(deptId);
        log.info("=====================>>>>>>>>>>>>>>>>>WtSpWarehouseEntity:"+list);
        return list;
    }

    /**
     * A null or empty code is rejected with a ServiceException before anything is written; any
     * manager value sent by the caller is replaced by the logged-in user's id.
     */
    @Override
    public boolean save(WtSpWarehouseEntity entity) {
        if (StringUtils.isEmpty(entity.getCode())){
            throw new ServiceException("仓库编码不能为空");
        }
        entity.setManager(AuthUtil.getUserId());
        return super.save(entity);
    }

}
