/*
 * Manages stock totals of spare parts per warehouse and builds stock views from them. save rejects
 * a second total row for a part and warehouse pair that already has one. warnPageList and
 * selectSpToolList build their parameters the same way: code, department subtree, tenant and name.
 * selectSpToolList also filters by warehouse, category subtree and creating department, and adds
 * an outbound count to each row. warnPageList reads every match unpaged, keeps the rows outside
 * their stock limits and pages that list in memory, while setWtSpToolVO assembles one view from a
 * total row, a basic row, a warehouse name and a department name.
 */
package com.galladex.hzims.spare.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.entity.WtSpManagementEntity;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;
import com.galladex.hzims.spare.mapper.WtSpManagementMapper;
import com.galladex.hzims.spare.mapper.WtSpTotalMapper;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.service.IWtSpWarehouseService;
import com.galladex.hzims.spare.vo.StockVo;
import com.galladex.hzims.spare.vo.WtSpToolVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.stereotype.Service;

/**实现类
 */
@Service
public class WtSpTotalServiceImpl extends BaseServiceImpl<WtSpTotalMapper, WtSpTotalEntity> implements IWtSpTotalService {
    /**
     * Collaborators set by the constructor: the warehouse service, the category mapper, the system
     * client, and a totals mapper for outbound counts.
     */
    private IWtSpWarehouseService wtSpWarehouseService;
    private WtSpManagementMapper managementMapper;
    private ISysClient sysClient;
    private WtSpTotalMapper totalMapper;
    @Override
    public boolean save(WtSpTotalEntity wtSpTotal) {
        Map<String,Object> params = new HashMap<>();
        params.put("spBasicId",wtSpTotal.getSpBasicId());
        params.put("warehouseId",wtSpTotal.getWarehouseId());
        // The existing row is looked up by the part id and warehouse id key that the other lookups
        // in this module also use.
        WtSpTotalEntity totalEntity = baseMapper.selectByBasicId(params);
        if(null != totalEntity){
            // A duplicate pair is rejected with ServiceException before anything is inserted.
            throw new ServiceException("该备件库存已添加");
        }
        return super.save(wtSpTotal);
    }

    @Override
    public WtSpTotalEntity selectByBasicId(Map<String, Object> params) {
        return baseMapper.selectByBasicId(params);
    }

    @Override
    public IPage<WtSpToolVO> warnPageList(IPage<WtSpToolVO> page, WtSpToolVO spToolVO) {
        Map<String,Object> params = new HashMap<>();
        if(null != spToolVO.getCode()){
            params.put("code",spToolVO.getCode());
        }
        //部门封装
        List<Long> longList = new ArrayList<>();
        if(null != spToolVO.getDeptId()){
            // The filter covers the department and its children, built the same way as in
            // selectSpToolList.
            R<List<Dept>> deptList = sysClient.getDeptChild(spToolVO.getDeptId());
            for (int i = 0; i < deptList.getData().size(); i++) {
                longList.add(deptList.getData().get(i).getId());
            }
            longList.add(spToolVO.getDeptId());
        }
        if(longList.size() > 0){
            params.put("deptList",longList);
        }
        params.put("tenantId",AuthUtil.getTenantId());
        if(null != spToolVO.getName()){
            params.put("name",spToolVO.getName());
        }
        // A page size of -1 makes MyBatis-Plus return every matching row in one page, so the limit
        // check below sees every candidate before paging.
        Page<WtSpToolVO> allPage = new Page<>(1, -1);
        List<WtSpToolVO> list = baseMapper.selectSpToolList(allPage,params);
        //如果警戒或者超储
        List<WtSpToolVO> voList = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            //超过上限
            if(0 != list.get(i).getUpperLimit()){
                if(list.get(i).getStock() > list.get(i).getUpperLimit()){
                    voList.add(list.get(i));
                }
            }
            if(0 != list.get(i).getLowerLimit()){
                if(list.get(i).getStock() < list.get(i).getLowerLimit()){
                    voList.add(list.get(i));
                }
            }
        }
        // The total is the number of flagged rows, not the number of rows in the database.
        page.setTotal((long)voList.size());
        // A page size of 0 or less returns every flagged row without slicing.
        if(page.getSize() > 0){
            // Example: 23 flagged rows, current 3 and size 10 give from 20 and to 23, so the page
            // holds 3 rows; a current of 0 or less is treated as page 1, and a start past the end
            // gives an empty page.
            int from = (int)Math.min(Math.max(page.getCurrent() - 1, 0) * page.getSize(), voList.size());
            int to = (int)Math.min(from + page.getSize(), voList.size());
            // The slice is copied into a new list, so the records do not hold a view onto the full
            // list.
            voList = new ArrayList<>(voList.subList(from, to));
        }
        return  page.setRecords(voList);
    }

    @Override
    public IPage<WtSpToolVO> selectSpToolList(IPage<WtSpToolVO> page, WtSpToolVO spToolVO) {
        Map<String,Object> params = new HashMap<>();
        if(null != spToolVO.getCode()){
            params.put("code",spToolVO.getCode());
        }
        //部门封装
        List<Long> longList = new ArrayList<>();
        if(null != spToolVO.getDeptId()){
            R<List<Dept>> deptList = sysClient.getDeptChild(spToolVO.getDeptId());
            for (int i = 0; i < deptList.getData().size(); i++) {
                longList.add(deptList.getData().get(i).getId());
            }
            longList.add(spToolVO.getDeptId());
        }
        if(longList.size() > 0){
            params.put("deptList",longList);
        }
        //定位
        if(null != spToolVO.getWarehouseId()){
            params.put("warehouseId",spToolVO.getWarehouseId());
        }
        //如果有类别id，封装到list，再放到sql里面
        List<Long> typeList = new ArrayList<>();
        if(null != spToolVO.getTypeId()){
            // Categories whose ancestors path matches the type id under LIKE are collected, and
            // then the type itself is added, so parts in nested categories are included.
            List<WtSpManagementEntity> managementEntityList = managementMapper.selectList(Wrappers.<WtSpManagementEntity>query().lambda().like(WtSpManagementEntity::getAncestors,spToolVO.getTypeId()));
            for(int i=0;i<managementEntityList.size();i++){
                typeList.add(managementEntityList.get(i).getId());
            }
            //类别自身
            typeList.add(spToolVO.getTypeId());
        }
        if(typeList.size() > 0){
            params.put("typeList",typeList);
        }
        params.put("tenantId",AuthUtil.getTenantId());

        // The name and the creating department are added only when they are non-empty.
        if(Func.isNotEmpty(spToolVO.getNameQuery())){
            params.put("name",spToolVO.getNameQuery());
        }
        if(Func.isNotEmpty(spToolVO.getCreateDept())){
            params.put("createDept",spToolVO.getCreateDept());
        }

        List<WtSpToolVO> list = baseMapper.selectSpToolList(page,params);
        List<WtSpToolVO> result = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            WtSpToolVO toolVO = list.get(i);
            // The outbound count for each part comes from getListByBasicId, and null becomes 0.
            Integer outStock = totalMapper.getListByBasicId(list.get(i).getSpBasicId());
            if(null != outStock){
                toolVO.setOutStock(outStock.longValue());
            }else{
                toolVO.setOutStock(0L);
            }
            result.add(toolVO);
        }
       // The enriched rows replace the records; the paging values come from the mapper query.
       return page.setRecords(result);
    }


    /**
     * Max, min and warning stock, current stock and warehouse come from the total row; code, name,
     * specifications, unit, price and the upper and lower limits come from the basic row.
     */
    private WtSpToolVO setWtSpToolVO(WtSpTotalEntity totalEntity, WtSpBasicEntity basicEntity){
        WtSpToolVO toolVO = new WtSpToolVO();
        toolVO.setId(totalEntity.getId());
        toolVO.setSpBasicId(basicEntity.getId());
        toolVO.setTenantId(totalEntity.getTenantId());
        toolVO.setCode(basicEntity.getCode());
        toolVO.setName(basicEntity.getName());
        toolVO.setSpecifications(basicEntity.getSpecifications());
        toolVO.setUnit(basicEntity.getUnit());
        toolVO.setPrice(basicEntity.getPrice());
        toolVO.setMaxStock(totalEntity.getMaxStock());
        toolVO.setMinStock(totalEntity.getMinStock());
        toolVO.setWarningStock(totalEntity.getWarningStock());
        toolVO.setStock(totalEntity.getStock());
        toolVO.setWarehouseId(totalEntity.getWarehouseId());
        toolVO.setUpperLimit(basicEntity.getUpperLimit());
        toolVO.setLowerLimit(basicEntity.getLowerLimit());
        WtSpWarehouseEntity wtSpWarehouseEntity = wtSpWarehouseService.getById(totalEntity.getWarehouseId());
        // When the warehouse is not found, the view is returned without warehouse and
        // affiliated-unit names.
        if (ObjectUtil.isEmpty(wtSpWarehouseEntity)){
            return toolVO;
        }
        toolVO.setWarehouseName(wtSpWarehouseEntity.getName());
        // The system service turns the warehouse's affiliated unit id into a department name.
        R<String> result = sysClient.getDeptName(wtSpWarehouseEntity.getAffiliatedUnit());
        toolVO.setAffiliatedName(result.getData());
        return toolVO;
    }

    @Override
    public List<StockVo> getStocAllInfo() {
        // Passes straight through to the mapper's stock summary query.
        return baseMapper.getStocAllInfo();
    }

    /**
     * Constructor injection of all collaborators.
     */
    public WtSpTotalServiceImpl(IWtSpWarehouseService wtSpWarehouseService, WtSpManagementMapper managementMapper,
            ISysClient sysClient, WtSpTotalMapper totalMapper) {
        this.wtSpWarehouseService = wtSpWarehouseService;
        this.managementMapper = managementMapper;
        this.sysClient = sysClient;
        this.totalMapper = totalMapper;
    }

}
