/*
 * Imports uploaded material-library rows using the base-material upload type and service. Rows are
 * processed in list order: each is validated, copied into an OperAccessBaseMaterialDTO with
 * creator -1, and saved through doSave. Processing stops at the first row that fails, and the
 * failure is reported with the row number held in counter.
 */
package com.galladex.hzims.operational.access.excel.importer;

import com.galladex.hzims.operational.access.dto.OperAccessBaseMaterialDTO;
import com.galladex.hzims.operational.access.excel.OperAccessBaseMaterialUpload;
import com.galladex.hzims.operational.access.service.IOperAccessBaseMaterialService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.StringUtil;

/**
 * 物资库导入
 */

public class OperAccessLibraryImporter {

    private final IOperAccessBaseMaterialService service;

    /**
     * Reported row number: 2 for the first item, incremented only after a successful save, so item
     * n maps to row n+1.
     */
    public int counter = 2;

    public OperAccessLibraryImporter(IOperAccessBaseMaterialService service) {
        this.service = service;
    }

    /**
     * 校验
     */
    private List<String> validate(OperAccessBaseMaterialUpload req){
        // All blank or null required fields are collected, not just the first, so a single
        // exception can name every problem in the row.
        List<String> errors = new ArrayList<>(10);
        if (StringUtil.isBlank(req.getName())){
            errors.add("名称不能为空");
        }
        if (StringUtil.isBlank(req.getTypeCode())){
            errors.add("类型不能为空");
        }
        if (StringUtil.isBlank(req.getModel())){
            errors.add("规格型号不能为空");
        }
        if (StringUtil.isBlank(req.getUnit())){
            errors.add("单位不能为空");
        }
        if (req.getPrice() == null){
            errors.add("价格不能为空");
        }
        return errors;
    }



    public void save(List<OperAccessBaseMaterialUpload> data){
        try {
            //校验
            data.forEach(item->{
                List<String> errors = validate(item);
                if(CollectionUtil.isNotEmpty(errors)){
                    String msg = errors.stream().collect(Collectors.joining("\r\n"));
                    // Thrown inside the lambda, this leaves forEach and is rewrapped below with
                    // the current row number.
                    throw new RuntimeException(msg);
                }
                OperAccessBaseMaterialDTO req = BeanUtil.copy(item, OperAccessBaseMaterialDTO.class);
                req.setCreateUser(-1L);
                service.doSave(req);
                counter++;
            });
        } catch (Exception ex){
            // Example: if the first item lacks a price, nothing has been saved, counter is still
            // 2, and the message reads 第2行.
            throw new RuntimeException(String.format("第%s行记录导入失败", counter),ex);
        }

    }

}
