/*
 * Serves monthly station run reports. It reads the stored report JSON for one station and month,
 * creates a report through the service, and exports several stations' reports as Excel workbooks
 * in one zip download. The export matches each requested station code to a station and loads its
 * saved report. It fills an Excel template through easypoi with the parsed run and SOE data, then
 * writes the remaining sections with CommonUtils.fillOtherDataMap, starting at a row offset
 * computed from the rows already filled. Templates are chosen by station type and are copied from
 * the classpath into the web app directory when missing. The workbooks, keyed by station name, are
 * streamed by downloadExcelForZip.
 */
package com.galladex.hzims.operational.main.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.TemplateExportParams;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.entity.RunMonthReportEntity;
import com.galladex.hzims.operational.main.service.IRunMonthReportService;
import com.galladex.hzims.operational.main.vo.RunMonthReportUnitVo;
import com.galladex.hzims.operational.main.vo.RunReportViewVO;
import com.galladex.hzims.operational.main.vo.SoeDataVo;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.util.CommonUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 运行月报
 *
 */
@RestController
@RequestMapping("/run/Month/Report")
@AllArgsConstructor
@Api(value = "运行月报", tags = "运行月报")
@Slf4j
public class RunMonthReportController extends BladeController {

    private final IRunMonthReportService runMonthReportService;

    private final IStationService stationService;

    @ApiOperationSupport(order = 1)
    @ApiOperation("根据站点获取运行月报--旧版")
    @GetMapping("/getByStation")
    public R getByStation(@ApiParam(value = "日期-年月", required = true) String date,
                          @ApiParam(value = "站点ID", required = true) String stationId) {
        // Old-style read: returns whatever the service builds for this station code and
        // year-month.
        return R.data(runMonthReportService.getByStation(date, stationId));
    }

    @ApiOperationSupport(order = 1)
    @ApiOperation("导出")
    @GetMapping("/download")
    public void download(HttpServletRequest request, HttpServletResponse response,
                         @ApiParam(value = "日期-年月", required = true) String date,
                         @ApiParam(value = "站点ID", required = true) String stationIds) {
        // Comma-separated station codes; their order sets the loop order, and the same string
        // feeds the bulk lookup below.
        String[] stationIdSplit = stationIds.split(",");
        try {
            // One query fetches all requested stations; the loop then matches each code against
            // getCode instead of querying per code.
            List<StationEntity> stationEntityList = stationService.getStationByInCode(Func.toStrList(stationIds));
            //获取Excel模板地址
            String path = request.getSession().getServletContext().getRealPath("");
            // Keyed by station name, so two stations with the same name keep only the later
            // workbook, and HashMap order, not request order, decides zip entry order.
            Map<String, Workbook> map = new HashMap<>();
            for (int i = 0; i < stationIdSplit.length; i++) {
                String stationId = stationIdSplit[i];
                // get(0) throws when no fetched station has this code; the outer catch then aborts
                // the whole export before any zip is written.
                StationEntity stationEntity = stationEntityList.stream().filter(iter -> iter.getCode().equals(stationId)).collect(Collectors.toList()).get(0);
                // The anonymous subclass adds both equality conditions; MyBatis-Plus getOne with
                // one argument throws if more than one report matches a station and month.
                RunMonthReportEntity runMonthReport = runMonthReportService.getOne(new LambdaQueryWrapper<RunMonthReportEntity>() {{
                    eq(RunMonthReportEntity::getStationId, stationId);
                    eq(RunMonthReportEntity::getDateMonth, date);
                }});

                // Holds the template variables; stationName and date are set in both branches
                // below.
                Map<String, Object> excelMap = new HashMap<>();
                excelMap.put("stationName", stationEntity.getName());
                excelMap.put("date", date);
                // A saved report with non-blank JSON uses the full layout; a missing report or
                // blank JSON falls through to the fixed-offset branch.
                if (ObjectUtil.isNotEmpty(runMonthReport) && StringUtils.isNotBlank(runMonthReport.getParam())) {
                    // The JSON object carries the keys stationType, runDataList, soeDataList,
                    // ycList, avgList and incidentSuited, all read below.
                    HashMap<String, Object> dataMap = JSONObject.parseObject(runMonthReport.getParam(), new TypeReference<HashMap<String, Object>>() {
                    });
                    //站点类型
                    String stationType = MapUtils.getString(dataMap, "stationType");
                    //解析站点运行数据
                    List<RunReportViewVO> runDataList = JSONObject.parseArray(MapUtils.getString(dataMap, "runDataList"), RunReportViewVO.class);
                    // The service writes the run rows into excelMap so that the template can
                    // expand them.
                    runMonthReportService.fillMonthReportRunData(runDataList, excelMap);
                    //解析站点SOE数据
                    List<SoeDataVo> soeDataList = JSONObject.parseArray(MapUtils.getString(dataMap, "soeDataList"), SoeDataVo.class);
                    runMonthReportService.fillMonthReportSoeData(soeDataList, excelMap);


                    //填充其他数据
                    String fileExcelName = "";
                    // stationType comes from the stored JSON as a string: "0" picks the power
                    // station template and "2" the pump station template; any other value leaves
                    // the name empty.
                    if ("0".equals(stationType)) {
                        fileExcelName = "powerStationRunMonthReport";
                    } else if ("2".equals(stationType)) {
                        fileExcelName = "pumpStationRunMonthReport";
                    }
                    // The template is looked up under WEB-INF/classes of the deployed app root
                    // returned by getRealPath.
                    File file = new File(path + "/WEB-INF/classes/template/excel/" + fileExcelName + ".xlsx");
                    if (!file.exists()) {
                        // When the file is absent it is copied once from the classpath, so later
                        // exports reuse the copy on disk.
                        InputStream inputStream = this.getClass().getResourceAsStream("/template/excel/" + fileExcelName + ".xlsx");
                        CommonUtils.inputStreamToFile(inputStream, file);
                    }
                    // easypoi then fills the template placeholders from excelMap into a new
                    // workbook.
                    TemplateExportParams params = new TemplateExportParams(file.getAbsolutePath());
                    //参数填充
                    Workbook workbook = ExcelExportUtil.exportExcel(params, excelMap);

                    //前面共计行数
                    int nowRow = 3 + (runDataList == null ? 0 : runDataList.size()) + 2 + (soeDataList == null ? 0 : soeDataList.size()) + 1;

                    List<RunMonthReportUnitVo> unitYcDataList = JSONObject.parseArray(MapUtils.getString(dataMap, "ycList"), RunMonthReportUnitVo.class);
                    List<RunMonthReportUnitVo> avgList = JSONObject.parseArray(MapUtils.getString(dataMap, "avgList"), RunMonthReportUnitVo.class);
                    // The cast throws ClassCastException if incidentSuited is stored as a
                    // non-string JSON value, which aborts the whole export.
                    String incidentSuited = (String) dataMap.get("incidentSuited");

                    // The start row is 3 header rows, the run rows, 2 rows, the SOE rows and 1
                    // row; with 4 run rows and 5 SOE rows that is 3+4+2+5+1=15.
                    CommonUtils.fillOtherDataMap(workbook, nowRow, date, unitYcDataList, avgList, incidentSuited, stationType);

                    map.put(stationEntity.getName(), workbook);
                }else {
                    String fileExcelName = "";
                    // Here the type comes from the station entity as an Integer; unboxing for ==
                    // throws NullPointerException if it is null.
                    if (stationEntity.getType()==0) {
                        fileExcelName = "powerStationRunMonthReport";
                    } else if (stationEntity.getType()==2) {
                        fileExcelName = "pumpStationRunMonthReport";
                    }
                    File file = new File(path + "/WEB-INF/classes/template/excel/" + fileExcelName + ".xlsx");
                    if (!file.exists()) {
                        InputStream inputStream = this.getClass().getResourceAsStream("/template/excel/" + fileExcelName + ".xlsx");
                        CommonUtils.inputStreamToFile(inputStream, file);
                    }
                    // With no saved data, the template gets only stationName and date;
                    // fillOtherDataMap then starts at fixed row 6 with null lists and empty
                    // incident text.
                    TemplateExportParams params = new TemplateExportParams(file.getAbsolutePath());
                    //参数填充
                    Workbook workbook = ExcelExportUtil.exportExcel(params, excelMap);

                    //前面共计行数
                    int nowRow = 6;
                    //填充其他数据
                    CommonUtils.fillOtherDataMap(workbook, nowRow, date, null, null, "",stationEntity.getType().toString());
                    map.put(stationEntity.getName(), workbook);
                }
            }
            // Every built workbook goes into one archive; if no station had a workbook, the zip
            // has no entries.
            downloadExcelForZip(response, map, "运行月报.zip");
        } catch (Exception e) {
            // Any failure is only logged; no error status is set, so the client may receive an
            // empty or partial body.
            e.printStackTrace();
            log.error(e.getMessage());
        }
    }


    /***
     * 下载多excel为混合压缩包（不使用模板）
     * @param response
     * @param workbookMap
     * @param zipName
     */
    public static void downloadExcelForZip(HttpServletResponse response, Map<String, Workbook> workbookMap, String zipName) {
        //前端文件流字节方式解析
        try {
            response.setContentType("application/octet-stream ");
            response.setHeader("Connection", "close");
            response.setHeader("Accept-Ranges", "bytes");
            // The name is encoded as GBK bytes and read back as ISO-8859-1, so the Chinese
            // characters survive a Latin-1 header for clients that decode them as GBK.
            response.setHeader("content-disposition",
                    "attachment;filename=" + new String(zipName.getBytes("gbk"), "ISO8859-1"));
            response.setCharacterEncoding("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // The zip stream wraps the servlet stream, so closing it also closes the response
            // stream.
            ServletOutputStream outputStream = response.getOutputStream();
            // 先压缩 后输出流, 输出流放到resposne中
            // zip输出流，输出到servlet输出流中
            ZipOutputStream out = new ZipOutputStream(outputStream);
            for (String fileName : workbookMap.keySet()) {
                Workbook workbook = workbookMap.get(fileName);
                // 列表中文件名
                ZipEntry entry = new ZipEntry(fileName + ".xlsx");
                out.putNextEntry(entry);
                // 生成文件到输出流中, 不需要产生临时文件，防止IO太频繁
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Each workbook is first written to memory and then copied into the current entry,
                // so one full workbook is held in bytes at a time.
                workbook.write(bos);
                bos.writeTo(out);
                // The entry must be closed before the next putNextEntry, or the entries would
                // overlap.
                out.closeEntry();
            }
            if (out != null) {
                out.flush();
                // close writes the zip central directory; without it the downloaded archive cannot
                // be opened.
                out.close();
            }
        } catch (IOException e1) {
            // Write errors are only printed; the headers may already be committed by then.
            e1.printStackTrace();
        }
    }

    @ApiOperationSupport(order = 1)
    @ApiOperation("新增")
    @GetMapping("/save")
    public R save(@ApiParam("站点编号") String stationId,
                  @ApiParam(value = "年月", required = true) String date) {
        // The service builds and returns the R itself, including any failure message.
        return runMonthReportService.doSave(stationId, date);
    }

    @ApiOperationSupport(order = 1)
    @ApiOperation("根据站点获取运行月报-新版")
    @GetMapping("/new/getByStation")
    public R getNewByStation(@ApiParam(value = "日期-年月", required = true) String date,
                          @ApiParam(value = "站点ID", required = true) String stationId) {
        // This is the same station-and-month lookup the export uses, with the same getOne rule on
        // duplicates.
        RunMonthReportEntity runMonthReport = runMonthReportService.getOne(new LambdaQueryWrapper<RunMonthReportEntity>() {{
            eq(RunMonthReportEntity::getStationId, stationId);
            eq(RunMonthReportEntity::getDateMonth, date);
        }});
        // A missing report and a blank param both give success with null data, so callers cannot
        // tell them apart.
        if (ObjectUtil.isEmpty(runMonthReport)) {
            return R.data(null);
        }
        if (StringUtils.isBlank(runMonthReport.getParam())) {
            return R.data(null);
        }
        HashMap<String, Object> stringObjectHashMap = JSONObject.parseObject(runMonthReport.getParam(), new TypeReference<HashMap<String, Object>>() {
        });
        // Returns the parsed JSON as a map, with the same keys the export reads.
        return R.data(stringObjectHashMap);
    }
}
