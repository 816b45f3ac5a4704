/*
 * Renders a mechanical work ticket as a PDF and streams it to the current HTTP response. preview
 * loads the ticket detail through the injected IFirstWorkTicketService and flattens it into a map.
 * convertMap and, for finished tickets, convertOnlineMap then add the template keys. The map fills
 * an Excel template from the classpath template folder, the workbook is saved under xlsSavePath,
 * converted into pdfSavePath and read back to the client. Both file names come from the ticket's
 * work content and are checked to stay inside their directories before anything is written.
 */
package com.galladex.hzims.ticket.twoTicket.service.impl;

import cn.afterturn.easypoi.excel.entity.TemplateExportParams;

import com.google.common.collect.Lists;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.constants.WorkTicketConstants;
import com.galladex.hzims.ticket.twoTicket.service.IFirstWorkTicketService;
import com.galladex.hzims.ticket.twoTicket.service.IMechanicalTicketService;
import com.galladex.hzims.ticket.utils.ExcelUtil;
import com.galladex.hzims.ticket.utils.PdfUtils;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketDelayVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketFlowVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketPrincipalChangeVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketSafetyMeasureVO;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.ss.usermodel.Workbook;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.vo.ComleteTask;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 机械工作票Service
 */
@Service
@Slf4j
public class MechanicalTicketServiceImpl extends BaseServiceImpl<WorkTicketInfoMapper, WorkTicketInfoEntity> implements IMechanicalTicketService {

    /**
     * Set through the constructor. It supplies the ticket detail that preview renders, so preview
     * does not depend on this class's own detail method.
     */
    private final IFirstWorkTicketService workTicketService;

    /**
     * 存储路径 eg：d:/test/xlsx/
     */
    @Value("${hzims.ticket.path.xlsx.savePath}")
    private String xlsSavePath;

    /**
     * 存储路径 eg：d:/test/pdf/
     */
    @Value("${hzims.ticket.path.pdf.savePath}")
    private String pdfSavePath;

    @Override
    public String generateCode() {
        return null;
    }

    @Override
    public R billing(WorkTicketInfoDto request) {
        return null;
    }

    @Override
    public void preview(String ticketType, Long ticketId) {
        // Must run inside a servlet request, because the response is taken from the request bound
        // to the current thread at the end.
        WorkTicketInfoVO infoVO = workTicketService.detail(ticketId).getData();
        //待转换的数据
        Map<String, Object> workTicketInfoMap = new HashMap<>();
        // If flattening fails, the map stays the empty HashMap, so only the keys added by
        // convertMap reach the template, and the exception is logged at info level without its
        // stack trace.
        try {
            // 对象转map
            workTicketInfoMap = PdfUtils.objectToMap(infoVO);
        } catch (Exception e) {
            log.info("转换对象失败！");
        }
        // Runs before the workbook is built, because the template variables are read from this
        // map.
        convertMap(infoVO, workTicketInfoMap);
        //读取模板文件然后转Workbook，然后根据模板替换变量生成workbook，最后转流输出
        String fileName = TicketConstants.WordFileNameEnum.getFileNameByType(ticketType) + PdfUtils.XLSX_SUFFIX;
        log.info("工作票模板为：{}", fileName);
        // 获取工作票模板
        TemplateExportParams templateExportParams = new TemplateExportParams("template/" + fileName, true);
        Workbook workbook = null;
        try {
            // Any template failure is printed and rethrown as a ServiceException, so no file is
            // written.
            workbook = ExcelUtil.getWorkbook(templateExportParams, workTicketInfoMap);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServiceException("生成工作票文件失败");
        }

        // Both names use the raw work content plus a suffix. For example, content "Pump repair"
        // gives the PDF suffix and the xlsx suffix appended to "Pump repair".
        String pdfFileName = infoVO.getWorkContent() + PdfUtils.PDF_SUFFIX;
        String xlsFileName = infoVO.getWorkContent() + PdfUtils.XLSX_SUFFIX;
        // Both names are checked before anything is written. For example, content "../x" resolves
        // to a sibling of the save directory, isInsideDir returns false, and an
        // IllegalArgumentException is thrown.
        if (!isInsideDir(xlsSavePath, xlsFileName) || !isInsideDir(pdfSavePath, pdfFileName)) {
            throw new IllegalArgumentException("工作内容无法作为文件名：" + infoVO.getWorkContent());
        }

        // An upload failure is only printed, so PDF conversion and streaming still go ahead.
        try {
            ExcelUtil.upload(workbook, xlsSavePath, xlsFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //转换为pdf
        PdfUtils.convertPdf(xlsSavePath, xlsFileName, pdfSavePath, pdfFileName);
        // 获取pdf本地流
        String savePath = pdfSavePath + pdfFileName;
        //最后转流输出
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // Streams pdfSavePath + pdfFileName. This plain concatenation needs the configured path to
        // end with a separator, as in the example "d:/test/pdf/", while isInsideDir resolves the
        // name with a separator either way.
        HttpServletResponse response = servletRequestAttributes.getResponse();
        PdfUtils.readPdf(response, savePath);
    }

    /**
     * 判断文件是否位于指定目录内
     *
     * @param baseDir 目录
     * @param fileName 文件名
     * @return 是否位于目录内
     */
    private static boolean isInsideDir(String baseDir, String fileName) {
        try {
            // A null directory is treated as "", which becomes the absolute current working
            // directory. Normalizing both paths removes "." and ".." segments before the prefix
            // test.
            Path base = Paths.get(baseDir == null ? "" : baseDir).toAbsolutePath().normalize();
            Path target = base.resolve(fileName).normalize();
            // startsWith compares whole path elements, so "/data/xlsx2/a" is not inside
            // "/data/xlsx". A name that normalizes to the directory itself, such as ".", is
            // rejected.
            return target.startsWith(base) && !target.equals(base);
        } catch (InvalidPathException e) {
            // Characters the platform cannot put in a path count as outside instead of propagating
            // the exception.
            return false;
        }
    }

    /**
     * 机械票数据map化处理
     *
     * @param infoVO Vo对象
     * @param workTicketInfoMap map对象
     */
    private void convertMap(WorkTicketInfoVO infoVO, Map<String, Object> workTicketInfoMap) {
        // The principal is listed first, followed by the members. For example, principal "A" with
        // members "B,C" gives "A,B,C" and a count of 2 + 1 = 3, while no members gives "A" and 1.
        boolean hasMembers = ObjectUtil.isNotEmpty(infoVO.getMembersName());
        workTicketInfoMap.put("membersName", hasMembers ? infoVO.getPrincipalName() + "," + infoVO.getMembersName() : infoVO.getPrincipalName());
        workTicketInfoMap.put("membersCount", hasMembers ? infoVO.getMembersName().split(",").length + 1 : 1);
        if (CollectionUtil.isNotEmpty(infoVO.getWorkTicketSafetyMeasureVOList())) {
            List<WorkTicketSafetyMeasureVO> initMeasures = Lists.newArrayList();
            List<WorkTicketSafetyMeasureVO> fillMeasures = Lists.newArrayList();
            // Each measure becomes its own map whose status is blank unless it equals the FINISH
            // status, in which case it is shown as a check mark.
            Function<WorkTicketSafetyMeasureVO, Map<String, Object>> dealMeasure = measure -> {
                Map<String, Object> result = PdfUtils.objectToMap(measure);
                result.put("status", "");
                if (TicketConstants.SafetyMeasureStatusEnum.FINISH.getStatus().equals(measure.getStatus())) {
                    result.put("status", "√");
                }
                return result;
            };
            // Pattern "1" goes to the initial list and "2" to the filled-in list. Measures with
            // any other pattern are not rendered.
            for (WorkTicketSafetyMeasureVO measureVO : infoVO.getWorkTicketSafetyMeasureVOList()) {
                if ("1".equals(measureVO.getPattern())) {
                    initMeasures.add(measureVO);
                } else if ("2".equals(measureVO.getPattern())) {
                    fillMeasures.add(measureVO);
                }
            }
            // Each list key is added only when its list has entries, so the template otherwise
            // sees no such key.
            if (CollectionUtil.isNotEmpty(initMeasures)) {
                workTicketInfoMap.put("initMeasures", initMeasures.stream().map(dealMeasure).collect(Collectors.toList()));
            }
            if (CollectionUtil.isNotEmpty(fillMeasures)) {
                workTicketInfoMap.put("fillMeasures", fillMeasures.stream().map(dealMeasure).collect(Collectors.toList()));
            }
        }
        // Offline tickets only get the raw member names (without the principal) as confirmation.
        // Finished tickets get the full online keys, and any other status gets neither.
        if (WorkTicketConstants.FirstWorkTicketStatusEnum.OFFLINE.getStatus().equals(infoVO.getStatus())) {
            workTicketInfoMap.put("membersConfirm", infoVO.getMembersName());
        } else if (WorkTicketConstants.FirstWorkTicketStatusEnum.FINISH.getStatus().equals(infoVO.getStatus())) {
            convertOnlineMap(infoVO, workTicketInfoMap);
        }
    }

    /**
     * 针对线上流程key值map
     *
     * @param infoVO 线上流程VO对象
     * @param workTicketInfoMap 转换map
     */
    private void convertOnlineMap(WorkTicketInfoVO infoVO, Map<String, Object> workTicketInfoMap) {
        List<WorkTicketFlowVO> workTicketFlowVOList = infoVO.getWorkTicketFlowVOList();
        // Flow records are grouped by flow code. The lookups below use a status value turned into
        // a string as the key, so flow codes must be stored in that form.
        Map<String, List<WorkTicketFlowVO>> flowVOMap = workTicketFlowVOList.stream().collect(Collectors.groupingBy(WorkTicketFlowEntity::getFlowCode));

        workTicketInfoMap.put("signer", infoVO.getCreateUserName());
        workTicketInfoMap.put("signTime", DateUtil.format(infoVO.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        workTicketInfoMap.put("licensorConfirm", infoVO.getLicensorName());
        workTicketInfoMap.put("licenseTime", DateUtil.format(infoVO.getLicenseTime(), "yyyy年MM月dd日 HH时mm分"));
        // Needs at least one flow whose code equals the LICENSE status. Its first record gives the
        // receive time, and the principal fills the receive and confirm fields.
        WorkTicketFlowVO receiveFlow = flowVOMap.get(WorkTicketConstants.FirstWorkTicketStatusEnum.LICENSE.getStatus() + "").get(0);
        if (ObjectUtil.isNotEmpty(receiveFlow)) {
            workTicketInfoMap.put("receivePrincipal", infoVO.getPrincipalName());
            workTicketInfoMap.put("receiveTime", DateUtil.format(receiveFlow.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
            workTicketInfoMap.put("principalConfirm", infoVO.getPrincipalName());
        }
        if (CollectionUtil.isNotEmpty(infoVO.getWorkTicketSafetyMeasureVOList())) {
            // Only the first safety measure supplies the confirmer and time. An unknown completer
            // id yields an empty name.
            WorkTicketSafetyMeasureVO measureVO = infoVO.getWorkTicketSafetyMeasureVOList().get(0);
            User completer = UserCache.getUser(measureVO.getCompleter());
            workTicketInfoMap.put("confirmPrincipal", null == completer ? "" : completer.getName());
            workTicketInfoMap.put("confirmTime", DateUtil.format(measureVO.getCompleteTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            // With no measures, both keys are set to empty strings rather than left absent.
            workTicketInfoMap.put("confirmPrincipal", "");
            workTicketInfoMap.put("confirmTime", "");
        }
        // The licensor signs the finish, timed by the license end time, and the principal signs
        // the principal finish.
        workTicketInfoMap.put("finisher", infoVO.getLicensorName());
        workTicketInfoMap.put("finishTime", DateUtil.format(infoVO.getLicenseEndTime(), "yyyy年MM月dd日 HH时mm分"));
        workTicketInfoMap.put("principalFinish", infoVO.getPrincipalName());
        // Needs at least one flow whose code equals the TICKET_FINISH status. The creator and time
        // of its first record fill the end fields.
        WorkTicketFlowVO flow = flowVOMap.get(WorkTicketConstants.FirstWorkTicketStatusEnum.TICKET_FINISH.getStatus() + "").get(0);
        workTicketInfoMap.put("endLicensor", flow.getCreateUserName());
        workTicketInfoMap.put("endTime", DateUtil.format(flow.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        List<WorkTicketPrincipalChangeVO> workTicketPrincipalChangeVOList = infoVO.getWorkTicketPrincipalChangeVOList();
        // Only the first principal change is shown. Without one, all four keys are set to empty
        // strings.
        if (CollectionUtil.isNotEmpty(workTicketPrincipalChangeVOList)) {
            workTicketInfoMap.put("initPrincipal", workTicketPrincipalChangeVOList.get(0).getInitialPrincipalName());
            workTicketInfoMap.put("changePrincipal", workTicketPrincipalChangeVOList.get(0).getChangePrincipalName());
            workTicketInfoMap.put("principalChangeSigner", workTicketPrincipalChangeVOList.get(0).getCreateUserName());
            workTicketInfoMap.put("principalChangeTime", DateUtil.format(workTicketPrincipalChangeVOList.get(0).getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            workTicketInfoMap.put("initPrincipal", "");
            workTicketInfoMap.put("changePrincipal", "");
            workTicketInfoMap.put("principalChangeSigner", "");
            workTicketInfoMap.put("principalChangeTime", "");
        }
        List<WorkTicketDelayVO> workTicketDelayVOList = infoVO.getWorkTicketDelayVOList();
        // Only the first delay record is shown, and its change time is used as the delay time.
        // Without one, all five keys are set to empty strings.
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

    }

    @Override
    public R evaluation(Integer isPass, Long ticketId, String reason) {
        return null;
    }

    @Override
    public R nextStep(ComleteTask comleteTask) {
        return null;
    }

    @Override
    public R<WorkTicketInfoVO> detail(Long id) {
        return null;
    }

    /**
     * Constructor injection sets the final field, so it is assigned once when Spring creates the
     * bean.
     */
    public MechanicalTicketServiceImpl(final IFirstWorkTicketService workTicketService) {
        this.workTicketService = workTicketService;
    }
}
