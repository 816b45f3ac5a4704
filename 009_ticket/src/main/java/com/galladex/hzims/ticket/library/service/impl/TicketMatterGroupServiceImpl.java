/*
 * Manages matter groups, each owning matter-library rows split by type "1", "2" and "3", and
 * renders a blank ticket preview from them. detail loads a group and groups its library rows by
 * type into three VO lists. updateById and doSave each write the group and then its rows inside
 * one transaction. preview calls detail, builds a template parameter map for the requested ticket
 * kind, fills an xlsx template under xlsSavePath, converts it to a PDF under pdfSavePath and
 * streams that PDF to the response. The two path fields and the injected library service are the
 * state the methods share.
 */
package com.galladex.hzims.ticket.library.service.impl;

import cn.afterturn.easypoi.excel.entity.TemplateExportParams;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.google.common.collect.Lists;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.library.dto.TicketMatterGroupDTO;
import com.galladex.hzims.ticket.library.entity.TicketMatterGroupEntity;
import com.galladex.hzims.ticket.library.mapper.TicketMatterGroupMapper;
import com.galladex.hzims.ticket.library.service.ITicketMatterGroupService;
import com.galladex.hzims.ticket.library.vo.TicketMatterGroupVO;
import com.galladex.hzims.ticket.library.wrapper.TicketMatterGroupWrapper;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketInfoVO;
import com.galladex.hzims.ticket.utils.ExcelUtil;
import com.galladex.hzims.ticket.utils.PdfUtils;
import com.galladex.hzims.ticket.workTicket.entity.TwoTicketMatterLibraryEntity;
import com.galladex.hzims.ticket.workTicket.service.ITwoTicketMatterLibraryService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;
import com.galladex.hzims.ticket.workTicket.wrapper.TwoTicketMatterLibraryWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Slf4j
public class TicketMatterGroupServiceImpl extends BaseServiceImpl<TicketMatterGroupMapper, TicketMatterGroupEntity> implements ITicketMatterGroupService {

    /**
     * Directory the filled workbook is written to and then read back from for the PDF conversion.
     */
    @Value("${hzims.ticket.path.xlsx.savePath}")
    private String xlsSavePath;
    /**
     * preview builds the PDF path by plain string concatenation with the file name, so this value
     * needs its trailing separator for the path to point inside the directory.
     */
    @Value("${hzims.ticket.path.pdf.savePath}")
    private String pdfSavePath;

    /**
     * Filters with getQueryWrapper, pages with the limits from query, then swaps the page's entity
     * records for VOs while keeping the page's totals.
     */
    @Override
    public R<IPage<TicketMatterGroupVO>> queryList(TicketMatterGroupDTO req, Query query) {
        LambdaQueryWrapper<TicketMatterGroupEntity> queryWrapper = getQueryWrapper(req);
        IPage page = page(Condition.getPage(query), queryWrapper);
        return R.data(page.setRecords(TicketMatterGroupWrapper.build().listVO(page.getRecords())));
    }

    @Override
    public R<TicketMatterGroupVO> detail(Long id) {

        TicketMatterGroupEntity entity = getById(id);
        TicketMatterGroupVO groupVO = TicketMatterGroupWrapper.build().entityVO(entity);

        // Loads every library row of this group; the database order here is replaced by the
        // in-memory sort below.
        List<TwoTicketMatterLibraryEntity> libraryEntityList = twoTicketMatterLibraryService.list(new LambdaQueryWrapper<TwoTicketMatterLibraryEntity>() {{
            eq(TwoTicketMatterLibraryEntity::getMatterGroup, id);
            orderByAsc(TwoTicketMatterLibraryEntity::getType);
            orderByDesc(TwoTicketMatterLibraryEntity::getSort);
        }});

        // With no rows, the three VO lists are left as the wrapper built them.
        if (CollectionUtil.isNotEmpty(libraryEntityList)) {
            // Sorts by type and then ascending sort, and groupingBy keeps that order inside each
            // list. For example, rows (type "2", sort 5), ("1", 3) and ("1", 1) give {"1": [sort
            // 1, sort 3], "2": [sort 5]}. A row with a null type or sort makes the comparator
            // throw.
            Map<String, List<TwoTicketMatterLibraryEntity>> libraryMap = libraryEntityList.stream().sorted(Comparator.comparing(TwoTicketMatterLibraryEntity::getType).thenComparing(TwoTicketMatterLibraryEntity::getSort)).collect(Collectors.groupingBy(TwoTicketMatterLibraryEntity::getType));
            // Types other than the three constants are dropped from the VO.
            libraryMap.forEach((type, list) -> {
                if (ONE_TYPE.equals(type)) {
                    groupVO.setMatterLibraryListOne(TwoTicketMatterLibraryWrapper.build().listVO(list));
                } else if (TWO_TYPE.equals(type)) {
                    groupVO.setMatterLibraryListTwo(TwoTicketMatterLibraryWrapper.build().listVO(list));
                } else if (THREE_TYPE.equals(type)) {
                    groupVO.setMatterLibraryListThree(TwoTicketMatterLibraryWrapper.build().listVO(list));
                }
            });
        }

        return R.data(groupVO);
    }

    /**
     * Writes the group, then reconciles its rows against the submitted lists. Existing rows whose
     * ids were not submitted are logic-deleted, rows without an id are inserted under this group,
     * and the rest are updated. For example, with existing ids {10, 11, 12} and submitted ids {10,
     * 12, none}, row 11 is deleted, rows 10 and 12 are updated and one row is inserted. Submitting
     * all three lists empty deletes every row of the group.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public R updateById(TicketMatterGroupDTO req) {

        TicketMatterGroupEntity groupEntity = BeanUtil.copy(req, TicketMatterGroupEntity.class);
        // The entity argument selects the inherited updateById overload, not this DTO method, so
        // there is no recursion.
        updateById(groupEntity);

        List<TwoTicketMatterLibraryEntity> libraryEntityList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(req.getMatterLibraryListOne())) {
            libraryEntityList.addAll(req.getMatterLibraryListOne().stream().map(libraryDto -> BeanUtil.copy(libraryDto, TwoTicketMatterLibraryEntity.class)).collect(Collectors.toList()));
        }
        if (CollectionUtil.isNotEmpty(req.getMatterLibraryListTwo())) {
            libraryEntityList.addAll(req.getMatterLibraryListTwo().stream().map(libraryDto -> BeanUtil.copy(libraryDto, TwoTicketMatterLibraryEntity.class)).collect(Collectors.toList()));
        }
        if (CollectionUtil.isNotEmpty(req.getMatterLibraryListThree())) {
            libraryEntityList.addAll(req.getMatterLibraryListThree().stream().map(libraryDto -> BeanUtil.copy(libraryDto, TwoTicketMatterLibraryEntity.class)).collect(Collectors.toList()));
        }

        // The group is looked up by the request id, so req.getId() must be set.
        List<TwoTicketMatterLibraryEntity> list = twoTicketMatterLibraryService.list(new LambdaQueryWrapper<TwoTicketMatterLibraryEntity>() {{
            eq(TwoTicketMatterLibraryEntity::getMatterGroup, req.getId());
        }});
        if (CollectionUtil.isNotEmpty(list)) {
            // Subtracts the submitted ids from the stored ids. New rows carry null ids, which
            // match no stored id. The cast depends on subtract returning a List.
            List<Long> subtractList = (List<Long>) CollectionUtils.subtract(list.stream().map(TwoTicketMatterLibraryEntity::getId).collect(Collectors.toList()), libraryEntityList.stream().map(TwoTicketMatterLibraryEntity::getId).collect(Collectors.toList()));
            if (CollectionUtil.isNotEmpty(subtractList)) {
                twoTicketMatterLibraryService.deleteLogic(subtractList);
            }
        }
        // Only new rows are tied to the group here; rows with an id keep the group value copied
        // from their DTO.
        libraryEntityList.forEach(library -> {
            if (Func.isEmpty(library.getId())) {
                library.setMatterGroup(groupEntity.getId());
            }
        });

        // Inserts the rows that have no id and updates the others in one batch.
        twoTicketMatterLibraryService.saveOrUpdateBatch(libraryEntityList);
        return R.success("保存成功！");
    }

    /**
     * Saves the group first so that its generated id can be stamped on every library row. A failed
     * save throws, and rollbackFor rolls back the transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public R doSave(TicketMatterGroupDTO req) {

        TicketMatterGroupEntity groupEntity = BeanUtil.copy(req, TicketMatterGroupEntity.class);
        boolean flag = save(groupEntity);
        if(!flag){
            throw new ServiceException("保存对象失败");
        }

        // The group is new, so no stored rows need reconciling. Each row's type comes from its
        // DTO, not from which list it was in.
        List<TwoTicketMatterLibraryEntity> list = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(req.getMatterLibraryListOne())) {
            list.addAll(req.getMatterLibraryListOne().stream().map(matterLibrary-> {
                TwoTicketMatterLibraryEntity libraryEntity = BeanUtil.copy(matterLibrary, TwoTicketMatterLibraryEntity.class);
                libraryEntity.setMatterGroup(groupEntity.getId());
                return libraryEntity;
            }).collect(Collectors.toList()));
        }
        if (CollectionUtil.isNotEmpty(req.getMatterLibraryListTwo())) {
            list.addAll(req.getMatterLibraryListTwo().stream().map(matterLibrary-> {
                TwoTicketMatterLibraryEntity libraryEntity = BeanUtil.copy(matterLibrary, TwoTicketMatterLibraryEntity.class);
                libraryEntity.setMatterGroup(groupEntity.getId());
                return libraryEntity;
            }).collect(Collectors.toList()));
        }
        if (CollectionUtil.isNotEmpty(req.getMatterLibraryListThree())) {
            list.addAll(req.getMatterLibraryListThree().stream().map(matterLibrary-> {
                TwoTicketMatterLibraryEntity libraryEntity = BeanUtil.copy(matterLibrary, TwoTicketMatterLibraryEntity.class);
                libraryEntity.setMatterGroup(groupEntity.getId());
                return libraryEntity;
            }).collect(Collectors.toList()));
        }
        twoTicketMatterLibraryService.saveBatch(list);
        return R.success("保存成功！");
    }

    /**
     * The type argument only chooses how params is built: WORK fills work-ticket fields, OPERATE
     * fills the operation-ticket measure list, and any other value leaves params empty. In every
     * case the template and file names come from the group's own ticketType.
     */
    @Override
    public void preview(Long id,String type,HttpServletResponse response) throws Exception {

        Map<String, Object> params = new HashMap<>();
        // The group and its per-type VO lists from detail feed both branches; a failed result is
        // rethrown with its message.
        R<TicketMatterGroupVO> groupVOR = detail(id);
        if(!groupVOR.isSuccess()){
            throw new ServiceException(groupVOR.getMsg());
        }
        if (TicketConstants.WordFileNameEnum.WORK.getType().equals(type)) {
            try {
                // Starts from an empty work ticket whose signature and time fields are blanked, so
                // the template renders an unfilled form.
                params = completeWorkTicketData(new WorkTicketInfoVO());
            } catch (Exception e) {
                throw new ServiceException("对象转换失败");
            }
            TicketMatterGroupVO groupVO = groupVOR.getData();
            // Reads the rows again, ordered by type ascending and sort descending. The measures
            // and initMeasures below follow this order, not the ascending-by-sort order of
            // detail's lists.
            List<TwoTicketMatterLibraryEntity> libraryEntityList = twoTicketMatterLibraryService.list(new LambdaQueryWrapper<TwoTicketMatterLibraryEntity>() {{
                eq(TwoTicketMatterLibraryEntity::getMatterGroup, id);
                orderByAsc(TwoTicketMatterLibraryEntity::getType);
                orderByDesc(TwoTicketMatterLibraryEntity::getSort);
            }});

            //补充（完善）值安全措施
            if ((TicketConstants.WordFileNameEnum.SECOND_WORK.getType().equals(groupVO.getTicketType()))) {
                // Joins the safety measures of every row, across all types, into one
                // comma-separated value; for example "A" and "B" give "A,B".
                params.put("measures", libraryEntityList.stream().map(TwoTicketMatterLibraryEntity::getSafetyMeasure).collect(Collectors.joining(",")));
                params.put("workTicketContentDtoList", Lists.newArrayList());
            } else if ((TicketConstants.WordFileNameEnum.MECHANICAL_WORK.getType().equals(groupVO.getTicketType()))) {
                // One template row per library row: its fields, plus a blank status and its safety
                // measure under "measure".
                List<Map<String,Object>> mapList = libraryEntityList.stream().map(measure->{
                    Map<String, Object> result = PdfUtils.objectToMap(measure);
                    result.put("status","");
                    result.put("measure",measure.getSafetyMeasure());
                    return result;

                }).collect(Collectors.toList());
                log.info("机械工作票安措：{}", JSON.toJSONString(mapList));
                params.put("initMeasures", mapList);
            }
            // Defaults make every list key resolve in the template even when detail left a list
            // null; non-empty lists overwrite them below.
            params.put("matterLibraryListOne",new ArrayList<>());
            params.put("matterLibraryListTwo",new ArrayList<>());
            params.put("matterLibraryListThree",new ArrayList<>());

            if(CollectionUtil.isNotEmpty(groupVO.getMatterLibraryListOne())){

                // Each VO becomes a field map with a blank status; a conversion failure is printed
                // and leaves a null element in the list.
                params.put("matterLibraryListOne",groupVO.getMatterLibraryListOne().stream().map(library->{
                    try {
                        Map<String, Object> map = PdfUtils.objectToMap(library);
                        map.put("status"," ");
                        return map;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }).collect(Collectors.toList()));
            }

            if(CollectionUtil.isNotEmpty(groupVO.getMatterLibraryListTwo())){
                params.put("matterLibraryListTwo",groupVO.getMatterLibraryListTwo().stream().map(library->{
                    try {
                        Map<String, Object> map = PdfUtils.objectToMap(library);
                        map.put("status"," ");
                        return map;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }).collect(Collectors.toList()));
            }

            if(CollectionUtil.isNotEmpty(groupVO.getMatterLibraryListThree())){

                params.put("matterLibraryListThree",groupVO.getMatterLibraryListThree().stream().map(library->{
                    try {
                        Map<String, Object> map = PdfUtils.objectToMap(library);
                        map.put("status"," ");
                        return map;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }).collect(Collectors.toList()));
            }
        }
        else if (TicketConstants.WordFileNameEnum.OPERATE.getType().equals(type)) {

            try {
                // Replaces params with the fields of an empty operation-ticket VO.
                params = PdfUtils.objectToMap(new StandardTicketInfoVO());

                // AtomicInteger lets the lambda number rows, because a captured local int cannot
                // be changed.
                AtomicInteger index = new AtomicInteger(1);
                // Only type "1" rows become measures, numbered from 1 in detail's ascending sort
                // order. For example, measures A and B give [{index 1, measure A}, {index 2,
                // measure B}]. A null list gives an empty list.
                params.put("measureMapList",Optional.ofNullable(groupVOR.getData().getMatterLibraryListOne()).orElse(new ArrayList<>()).stream().map(library->{
                    Map<String, Object> map = new HashMap<>();
                    map.put("index", index.get());
                    map.put("measure", library.getSafetyMeasure());
                    map.put("status", " ");
                    index.getAndIncrement();
                    return map;
                }).collect(Collectors.toList()));
            } catch (Exception e) {
                // Any failure in this branch surfaces as one generic ServiceException.
                throw new ServiceException("对象转换失败");
            }
        }

        String fileName;
        // The template is looked up under "template/" by the name mapped from the group's ticket
        // type; the true flag tells easypoi to process all sheets.
        fileName = TicketConstants.WordFileNameEnum.getFileNameByType(groupVOR.getData().getTicketType()) + PdfUtils.XLSX_SUFFIX;
        TemplateExportParams templateExportParams = new TemplateExportParams("template/" + fileName, true);
        // 填充内容
        Workbook workbook = ExcelUtil.getWorkbook(templateExportParams, params);
        // File names depend only on the ticket type, so each preview overwrites the previous xlsx
        // and PDF of that type.
        ExcelUtil.upload(workbook, xlsSavePath, fileName);

        String pdfFileName;
        pdfFileName = TicketConstants.WordFileNameEnum.getFileNameByType(groupVOR.getData().getTicketType()) + PdfUtils.PDF_SUFFIX;
        // Converts the workbook just written into a PDF of the same base name, which is then
        // streamed to the response.
        PdfUtils.convertPdf(xlsSavePath, fileName, pdfSavePath, pdfFileName);
        String savePath = pdfSavePath + pdfFileName;
        PdfUtils.readPdf(response, savePath);
    }

    /**
     * An empty ticket type or name adds no filter. A ticket type of "1,3" becomes ticketType IN
     * ("1", "3"), and the name is matched with LIKE. Newest groups come first, with ties broken by
     * update time.
     */
    private LambdaQueryWrapper<TicketMatterGroupEntity> getQueryWrapper(TicketMatterGroupDTO groupDTO) {
        LambdaQueryWrapper<TicketMatterGroupEntity> queryWrapper = new LambdaQueryWrapper<>();
        if (Func.isNotEmpty(groupDTO.getTicketType())) {
            queryWrapper.in(TicketMatterGroupEntity::getTicketType,Arrays.asList(groupDTO.getTicketType().split(",")));
        }

        if (Func.isNotEmpty(groupDTO.getName())) {
            queryWrapper.like(TicketMatterGroupEntity::getName,groupDTO.getName());
        }
        queryWrapper.orderByDesc(TicketMatterGroupEntity::getCreateTime).orderByDesc(TicketMatterGroupEntity::getUpdateTime);
        return queryWrapper;
    }

    /**
     * Converts the VO to a map; a conversion failure is only logged, and the fields are then added
     * to an empty map. Every signing, licensing, grounding, change and delay field is set to a
     * single space, and operateMapList gets exactly one blank row, so the template has a value for
     * each of these keys.
     */
    private Map<String, Object> completeWorkTicketData(WorkTicketInfoVO workTicketInfoVO) {
        Map<String, Object> workTicketInfoMap = new HashMap<>();
        try {
            workTicketInfoMap = PdfUtils.objectToMap(workTicketInfoVO);
        } catch (Exception e) {
            log.info("转换对象失败！");
        }
        workTicketInfoMap.put("signer", " ");
        workTicketInfoMap.put("signTime", " ");
        workTicketInfoMap.put("licensorConfirm", " ");
        workTicketInfoMap.put("licenseTime", " ");
        workTicketInfoMap.put("receivePrincipal", " ");
        workTicketInfoMap.put("receiveTime", " ");
        workTicketInfoMap.put("principalConfirm", " ");
        workTicketInfoMap.put("confirmPrincipal", " ");
        workTicketInfoMap.put("confirmTime", " ");
        workTicketInfoMap.put("finisher", " ");
        workTicketInfoMap.put("finishTime", " ");
        workTicketInfoMap.put("principalFinish", " ");
        workTicketInfoMap.put("endLicensor", " ");
        workTicketInfoMap.put("endTime", " ");
        workTicketInfoMap.put("groundSwitchCount", " ");
        workTicketInfoMap.put("groundWireCode", " ");
        workTicketInfoMap.put("groundWireCount", " ");
        workTicketInfoMap.put("initPrincipal", " ");
        workTicketInfoMap.put("changePrincipal", " ");
        workTicketInfoMap.put("principalChangeSigner", " ");
        workTicketInfoMap.put("principalChangeTime", " ");
        workTicketInfoMap.put("membersChangeSituation", " ");
        workTicketInfoMap.put("memberChangePrincipal", " ");
        workTicketInfoMap.put("delayTime", " ");
        workTicketInfoMap.put("delayPrincipal", " ");
        workTicketInfoMap.put("delayPrincipalTime", " ");
        workTicketInfoMap.put("delayLicensor", " ");
        workTicketInfoMap.put("delayLicenseTime", " ");
        List<Map<String, String>> operateMapList = new ArrayList<>();
        Map<String, String> map = new HashMap<>(4);
        map.put("startTime", " ");
        map.put("endTime", " ");
        map.put("principal", " ");
        map.put("licensor", " ");
        operateMapList.add(map);
        workTicketInfoMap.put("operateMapList", operateMapList);
        workTicketInfoMap.put("dutyPersonName", " ");
        workTicketInfoMap.put("membersConfirm", " ");
        return workTicketInfoMap;
    }

    /**
     * Injected through the constructor; every library-row read, delete and save in this class goes
     * through it.
     */
    private final ITwoTicketMatterLibraryService twoTicketMatterLibraryService;

    public TicketMatterGroupServiceImpl(ITwoTicketMatterLibraryService twoTicketMatterLibraryService) {
        this.twoTicketMatterLibraryService = twoTicketMatterLibraryService;
    }
}
