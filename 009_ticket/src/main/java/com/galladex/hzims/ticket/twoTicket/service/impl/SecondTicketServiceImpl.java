/*
 * Handles the second kind of work ticket by passing code generation, billing, evaluation, flow
 * steps and detail lookup to the first work ticket service, and adds its own preview. The preview
 * loads the ticket detail and flattens it into a map, which convertMap and convertOnlineMap extend
 * with template fields. The map fills an Excel template, which is saved under the configured xlsx
 * folder, converted to PDF in the PDF folder, and written to the current HTTP response. Both
 * folders come from configuration and are shared by every preview call.
 */
package com.galladex.hzims.ticket.twoTicket.service.impl;

import cn.afterturn.easypoi.excel.entity.TemplateExportParams;

import com.google.common.collect.Lists;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.constants.WorkTicketConstants;
import com.galladex.hzims.ticket.twoTicket.service.IFirstWorkTicketService;
import com.galladex.hzims.ticket.twoTicket.service.ISecondTicketService;
import com.galladex.hzims.ticket.utils.ExcelUtil;
import com.galladex.hzims.ticket.utils.PdfUtils;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketSafetyMeasureEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketContentService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketDelayVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketFlowVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketSafetyMeasureVO;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.poi.ss.usermodel.Workbook;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 第二种工作票
 **/
@Slf4j
@RequiredArgsConstructor
@Service
public class SecondTicketServiceImpl extends BaseServiceImpl<WorkTicketInfoMapper, WorkTicketInfoEntity> implements ISecondTicketService {

    /**
     * Receives the delegated calls; this class keeps no ticket logic of its own apart from preview
     * and content loading.
     */
    private final IFirstWorkTicketService firstWorkTicketService;

    /**
     * Loads the work task rows that detail attaches to the ticket.
     */
    private final IWorkTicketContentService contentService;

    /**
     * 工作票excel保存路径
     */
    @Value("${hzims.ticket.path.xlsx.savePath}")
    private String xlsSavePath;
    /**
     * 工作票pdf保存路径
     */
    @Value("${hzims.ticket.path.pdf.savePath}")
    private String pdfSavePath;


    /**
     * Uses the same numbering as the first work ticket by delegating.
     */
    @Override
    public String generateCode() {
        return firstWorkTicketService.generateCode();
    }

    @Override
    public R billing(WorkTicketInfoDto request) {
        // Saving is done entirely by the first work ticket billing, including the work task
        // contents.
        R saveResult = firstWorkTicketService.billing(request);
        // The supplier throws the ServiceException itself, so a failed save ends the call here
        // with that message.
        Assert.isTrue(saveResult.isSuccess(), () -> {
            throw new ServiceException("第二种工作票开票失败！");
        });
        // 工作任务已随开票保存（第一种工作票开票时保存票面内容）
        Assert.isTrue(CollectionUtil.isNotEmpty(request.getWorkTicketContentDtoList()), () -> {
            throw new ServiceException("第二种工作票工作任务不能为空");
        });
        return R.success("保存成功");
    }

    @Override
    public void preview(String ticketType, Long ticketId) {
        // Uses this class's detail, so the VO already carries the work task list that convertMap
        // turns into template rows.
        WorkTicketInfoVO infoVO = detail(ticketId).getData();
        Map<String, Object> workTicketInfoMap = new HashMap<>();

        try{
            // If conversion throws, the map stays empty and only the keys added by convertMap
            // reach the template.
            workTicketInfoMap = PdfUtils.objectToMap(infoVO);   //封装字段、时间格式
        }catch (Exception e){
            log.info("转换对象失败！" );
        }

        convertMap(infoVO, workTicketInfoMap);
        // The template name is looked up from the ticket type and given the xlsx suffix, then read
        // from the template folder.
        String fileName = TicketConstants.WordFileNameEnum.getFileNameByType(ticketType) + PdfUtils.XLSX_SUFFIX;
        log.info("工作票模板为：{}",fileName);
        TemplateExportParams templateExportParams = new TemplateExportParams("template/" + fileName,true);

        Workbook workbook = null;
        try{
            workbook = ExcelUtil.getWorkbook(templateExportParams, workTicketInfoMap);      //把map字段填充到模板
        }catch (Exception e){
            e.printStackTrace();
            throw new ServiceException("生成工作票文件失败");
        }
        // Both output files are named after the work content, so that text becomes part of a file
        // path and is checked next.
        String pdfFileName = infoVO.getWorkContent() + PdfUtils.PDF_SUFFIX;
        String xlsFileName = infoVO.getWorkContent() + PdfUtils.XLSX_SUFFIX;
        // Runs before anything is written, so a rejected name stops the preview without creating
        // either file.
        checkInsideFolder(xlsSavePath, xlsFileName);
        checkInsideFolder(pdfSavePath, pdfFileName);
        try {
            // 上传对象
            ExcelUtil.upload(workbook,xlsSavePath, xlsFileName);    //上传填充字段后的excel
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Converts the xlsx just saved under the xlsx folder, so the upload has to happen first.
        PdfUtils.convertPdf(xlsSavePath,xlsFileName,pdfSavePath,pdfFileName);
        // The path is built by plain concatenation, for example "/data/pdf/" + "x.pdf", so the
        // configured folder is expected to end with a separator.
        String savePath = pdfSavePath + pdfFileName;

        //预览pdf文件
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // The response comes from the request bound to the current thread, so preview has to run
        // inside a servlet request.
        HttpServletResponse response = servletRequestAttributes.getResponse();
        PdfUtils.readPdf(response, savePath);
    }


    /**
     * Rejects a file name that would leave the folder once resolved. With folder "/data/xls",
     * "../a.xlsx" normalizes to "/data/a.xlsx", which is outside the base and throws. An empty
     * name or "." resolves to the folder itself and also throws. A null folder is treated as the
     * current working directory.
     */
    static void checkInsideFolder(String folder, String fileName) {
        Path base = Paths.get(folder == null ? "" : folder).toAbsolutePath().normalize();
        Path target = base.resolve(fileName).normalize();
        if (!target.startsWith(base) || target.equals(base)) {
            throw new ServiceException("工作内容不能作为文件名：" + fileName);
        }
    }

    private void convertMap(WorkTicketInfoVO infoVO, Map<String, Object> workTicketInfoMap) {
        // Counts comma-separated names, so "A,B,C" gives 3, and an empty or null value gives 0.
        workTicketInfoMap.put("membersCount", ObjectUtil.isEmpty(infoVO.getMembersName()) ? 0 : infoVO.getMembersName().split(",").length);
        if (CollectionUtil.isNotEmpty(infoVO.getWorkTicketSafetyMeasureVOList())) {
            List<WorkTicketSafetyMeasureVO> initMeasureList = Lists.newArrayList();
            List<WorkTicketSafetyMeasureVO> licenceMeasureList = Lists.newArrayList();
            for (WorkTicketSafetyMeasureVO measureVO : infoVO.getWorkTicketSafetyMeasureVOList()) {
                // Pattern "1" measures fill "measures" and pattern "2" fill "fillMeasures". Any
                // other pattern is left out, and each group is joined with commas.
                if ("1".equals(measureVO.getPattern())) {
                    initMeasureList.add(measureVO);
                } else if ("2".equals(measureVO.getPattern())) {
                    licenceMeasureList.add(measureVO);
                }
            }
            workTicketInfoMap.put("measures",
                    initMeasureList.stream().map(WorkTicketSafetyMeasureEntity::getMeasure).collect(Collectors.joining(",")));
            workTicketInfoMap.put("fillMeasures",
                    licenceMeasureList.stream().map(WorkTicketSafetyMeasureEntity::getMeasure).collect(Collectors.joining(",")));
        }
        if (CollectionUtil.isNotEmpty(infoVO.getWorkTicketContentDtoList())) {
            // Each content row becomes its own map so the template can repeat it as a list.
            List<Map<String, Object>> workTicketContentDtoList = infoVO.getWorkTicketContentDtoList().stream().map(PdfUtils::objectToMap).collect(Collectors.toList());
            workTicketInfoMap.put("workTicketContentDtoList", workTicketContentDtoList);
        }
        // An offline ticket only gets the member names for signing. A finished ticket gets the
        // full online-flow fields, and any other status adds nothing here.
        if (WorkTicketConstants.FirstWorkTicketStatusEnum.OFFLINE.getStatus().equals(infoVO.getStatus())) {
            workTicketInfoMap.put("membersConfirm", infoVO.getMembersName());  // 工作成员列表  圆圈签名
        } else if (WorkTicketConstants.FirstWorkTicketStatusEnum.FINISH.getStatus().equals(infoVO.getStatus())) {
            //如果是在线流程的填充
            convertOnlineMap(infoVO, workTicketInfoMap);
        }
    }

    /**
     * 封装在线流程
     *
     * @param infoVO
     * @param workTicketInfoMap
     */
    private void convertOnlineMap(WorkTicketInfoVO infoVO, Map<String, Object> workTicketInfoMap) {
        List<WorkTicketFlowVO> workTicketFlowVOList = infoVO.getWorkTicketFlowVOList();
        // Groups flow records by flow code, so each step is looked up by its status value turned
        // into a string.
        Map<String, List<WorkTicketFlowVO>> flowVOMap = workTicketFlowVOList.stream().collect(Collectors.groupingBy(WorkTicketFlowEntity::getFlowCode));
        workTicketInfoMap.put("signer", infoVO.getCreateUserName());
        workTicketInfoMap.put("signTime", DateUtil.format(infoVO.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        //获取接受工作流
        WorkTicketFlowVO recieveFlow = flowVOMap.get(WorkTicketConstants.FirstWorkTicketStatusEnum.LICENSE.getStatus() + "").get(0);
        if (ObjectUtil.isNotEmpty(recieveFlow)) {
            workTicketInfoMap.put("principalConfirm", infoVO.getPrincipalName());
        }
        workTicketInfoMap.put("licensorConfirm", infoVO.getLicensorName());  // 根据流程完成后的，票状态来填充工作值班员许可工作人员
        workTicketInfoMap.put("licenseTime", DateUtil.format(infoVO.getLicenseTime(), "yyyy年MM月dd日 HH时mm分"));
        //如果延期了，就将第一条延期记录填进去
        List<WorkTicketDelayVO> workTicketDelayVOList = infoVO.getWorkTicketDelayVOList();

        // Only the first delay record is printed. Without any delay, every delay key is set to an
        // empty string so those template cells come out blank.
        if (CollectionUtil.isNotEmpty(workTicketDelayVOList)) {
            WorkTicketDelayVO workTicketDelayVO = workTicketDelayVOList.get(0);
            workTicketInfoMap.put("delayTime", DateUtil.format(workTicketDelayVO.getChangeTime(), "yyyy年MM月dd日 HH时mm分"));
            workTicketInfoMap.put("delayPrincipal", workTicketDelayVO.getCreateUserName());
            workTicketInfoMap.put("delayPrincipalTime", DateUtil.format(workTicketDelayVO.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
            workTicketInfoMap.put("delayLicensor", workTicketDelayVO.getLicensorName());
            workTicketInfoMap.put("delayLicenseTime", DateUtil.format(workTicketDelayVO.getLicenseTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            workTicketInfoMap.put("delayTime", "");
            workTicketInfoMap.put("delayPrincipal", "");
            workTicketInfoMap.put("delayPrincipalTime", "");
            workTicketInfoMap.put("delayLicensor", "");
            workTicketInfoMap.put("delayLicenseTime", "");
        }

        //获取结束工作流
        WorkTicketFlowVO flow = flowVOMap.get(WorkTicketConstants.FirstWorkTicketStatusEnum.TICKET_FINISH.getStatus() + "").get(0);
        workTicketInfoMap.put("principalFinish", infoVO.getPrincipalName());
        workTicketInfoMap.put("principalFinishTime", DateUtil.format(infoVO.getConfirmWorkTime(), "yyyy年MM月dd日 HH时mm分"));
        workTicketInfoMap.put("finisher", infoVO.getLicensorName());
        if (ObjectUtil.isNotEmpty(flow)) {
            workTicketInfoMap.put("finishTime", DateUtil.format(flow.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        }
    }

    @Override
    public R evaluation(Integer isPass, Long ticketId, String reason) {
        // Review is handled unchanged by the first work ticket service.
        return firstWorkTicketService.evaluation(isPass, ticketId, reason);
    }

    /**
     * Advances the workflow task through the first work ticket service.
     */
    @Override
    public R nextStep(ComleteTask comleteTask) {
        return firstWorkTicketService.nextStep(comleteTask);
    }

    @Override
    public R<WorkTicketInfoVO> detail(Long id) {
        // Reuses the first ticket detail, then replaces its content list with the task rows stored
        // for this ticket id.
        WorkTicketInfoVO workTicketInfoVO = firstWorkTicketService.detail(id).getData();
        WorkTicketContentEntity req = new WorkTicketContentEntity();
        req.setTicketId(id);
        List<WorkTicketContentEntity> contentList = contentService.list(req);
        workTicketInfoVO.setWorkTicketContentDtoList(contentList);
        return R.data(workTicketInfoVO);
    }
}
