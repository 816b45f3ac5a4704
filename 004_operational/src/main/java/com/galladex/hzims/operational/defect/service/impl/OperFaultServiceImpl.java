/*
 * Manages fault definitions tied to device models. Saving fills in a random fault code when none
 * is given and rejects a second fault with the same name on the same model. Logical deletion is
 * refused while any phenomenon record still refers to the fault's code. The class also reads MySQL
 * CREATE TABLE statements for named tables through JdbcTemplate and lists faults per tenant
 * through the mapper.
 */
package com.galladex.hzims.operational.defect.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.defect.entity.OperFaultEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.mapper.OperFaultMapper;
import com.galladex.hzims.operational.defect.service.IOperFaultService;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.util.TableJsonUtils;
import com.galladex.hzims.operational.defect.vo.FaultVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.vo.CreateTableVO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 故障及描述 服务实现类
 *
 */
@Service
public class OperFaultServiceImpl extends BaseServiceImpl<OperFaultMapper, OperFaultEntity> implements IOperFaultService {


    /**
     * Used only by deleteLogic to find phenomena that still refer to a fault code.
     */
    @Autowired
    private IOperPhenomenonService phenomenonService;

    /**
     * Runs the raw SHOW CREATE TABLE statements, whose table names are built into the SQL text.
     */
    @Autowired
    private JdbcTemplate     jdbcTemplate;

    @Override
    public boolean save(OperFaultEntity entity){
        // A blank fault code is replaced by a random UUID, so phenomenon records always have a
        // code to refer to.
        if (Func.isEmpty(entity.getFaultCode())) {
            entity.setFaultCode(Func.randomUUID());
        }

        // The duplicate check runs only when both model id and fault name are present; an entity
        // missing either is saved unchecked.
        if(Func.isNotEmpty(entity.getModelId()) && Func.isNotEmpty(entity.getFaultName())){
             OperFaultEntity temp = getOne(Wrappers.<OperFaultEntity>lambdaUpdate().eq(OperFaultEntity::getModelId,entity.getModelId())
                    .eq(OperFaultEntity::getFaultName,entity.getFaultName()));
             if(Func.isNotEmpty(temp)){
                 throw new ServiceException("该设备模型已存在该故障名称");
             }
        }

        return  super.save(entity);
    }

    @Override
    public boolean saveOrUpdate(OperFaultEntity entity) {

        // A new entity (no id) is compared against every row. An existing one excludes its own id,
        // so saving a fault again under its unchanged name is not a clash with itself.
        if(Func.isEmpty(entity.getId())){
            if(Func.isNotEmpty(entity.getModelId()) && Func.isNotEmpty(entity.getFaultName())){
                OperFaultEntity temp = getOne(Wrappers.<OperFaultEntity>lambdaUpdate().eq(OperFaultEntity::getModelId,entity.getModelId())
                        .eq(OperFaultEntity::getFaultName,entity.getFaultName()));
                if(Func.isNotEmpty(temp)){
                    throw new ServiceException("该设备模型已存在该故障名称");
                }
            }
        }else{
            if(Func.isNotEmpty(entity.getModelId()) && Func.isNotEmpty(entity.getFaultName())){
                OperFaultEntity temp = getOne(Wrappers.<OperFaultEntity>lambdaUpdate().eq(OperFaultEntity::getModelId,entity.getModelId())
                        .eq(OperFaultEntity::getFaultName,entity.getFaultName()).ne(BaseEntity::getId,entity.getId()));
                if(Func.isNotEmpty(temp)){
                    throw new ServiceException("该设备模型已存在该故障名称");
                }
            }
        }

        // Unlike save, the code is filled only after the duplicate check passes, so a rejected
        // entity keeps its blank code.
        if(Func.isEmpty(entity.getFaultCode())){
            entity.setFaultCode(Func.randomUUID());
        }

        return super.saveOrUpdate(entity);
    }

    @Override
    public boolean deleteLogic(List<Long> ids) {

        // Every id is checked before anything is deleted, so one referenced fault aborts the whole
        // batch; ids with no matching row are skipped.
        for(Long id : ids){
            OperFaultEntity fault = getById(id);
            if(Func.isNotEmpty(fault)){
                List<OperPhenomenonEntity> lists = phenomenonService.list(Wrappers.<OperPhenomenonEntity>lambdaQuery().eq(OperPhenomenonEntity::getFaultCode,fault.getFaultCode()));
                if(Func.isNotEmpty(lists)){
                    if(lists.size()>0){
                        throw new ServiceException("故障（"+fault.getFaultName()+"）已被其他业务引用，不能删除");
                    }
                }
            }
        }
        return super.deleteLogic(ids);
    }

    @Override
    public List<CreateTableVO> getFaulCreateTable(List<String> tableNames) {
        if (CollectionUtil.isEmpty(tableNames)) {
            return null;
        }
        String databasename = baseMapper.getCurDataBaseName();
        List<CreateTableVO> list = new ArrayList<>();
        tableNames.forEach(table -> {
            CreateTableVO item = new CreateTableVO();
            // table names cannot be bound as parameters, so quote the identifier
            String show_table_sql = "show create table " + databasename+".`"+String.valueOf(table).replace("`", "``")+"`";

            // queryForMap expects exactly one result row; a name such as a`b ends the statement as
            // `a``b`.
            Map<String, Object> result = jdbcTemplate.queryForMap(show_table_sql);
            if (MapUtils.isEmpty(result)) {
                // Returning from the lambda only skips this table, and the loop goes on with the
                // next name.
                return ;
            }

            // Table and Create Table are the columns of MySQL's SHOW CREATE TABLE result; the raw
            // statement goes through TableJsonUtils before it is stored.
            String createTableSql = result.get("Create Table").toString();
            item.setTableName((String) result.get("Table"));
            item.setCreateSql(TableJsonUtils.createTableSqlProcess(createTableSql));
            list.add(item);
        });

        return list;
    }

    @Override
    public List<FaultVO> listByTenantId(String tenantId) {
        return baseMapper.listByTenantId(tenantId);
    }


}
