/*
 * Builds the lower half of a monthly run report in an Apache POI workbook, and sends files out.
 * fillOtherDataMap is the entry point. It adds a data sheet and may write an average/maximum
 * comparison table there. For each unit it then writes a day-by-day telemetry table on the data
 * sheet and a line chart over that table on the first sheet, and it ends with fixed footer
 * sections. Two static row cursors carry the next free row of each sheet from one helper to the
 * next, so the helpers must run in the order the entry point calls them.
 */
package com.galladex.hzims.operational.util;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzims.operational.main.vo.RunMonthReportAvgMaxVo;
import com.galladex.hzims.operational.main.vo.RunMonthReportDataVo;
import com.galladex.hzims.operational.main.vo.RunMonthReportUnitVo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.MapUtils;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Chart;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.charts.AxisCrosses;
import org.apache.poi.ss.usermodel.charts.AxisPosition;
import org.apache.poi.ss.usermodel.charts.ChartAxis;
import org.apache.poi.ss.usermodel.charts.ChartDataSource;
import org.apache.poi.ss.usermodel.charts.ChartLegend;
import org.apache.poi.ss.usermodel.charts.DataSources;
import org.apache.poi.ss.usermodel.charts.LegendPosition;
import org.apache.poi.ss.usermodel.charts.LineChartData;
import org.apache.poi.ss.usermodel.charts.LineChartSeries;
import org.apache.poi.ss.usermodel.charts.ValueAxis;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.util.CollectionUtils;

public class CommonUtils {

    /** 当前项目中的sheet0的位置 */
    private static int sheet1NowRow;
    /** 当前项目中的sheet1的位置 */
    private static int sheet2NowRow;


    /**
     * InputStream转File
     * @param ins 流
     * @param file 文件
     */
   public static void inputStreamToFile(InputStream ins, File file) throws IOException {
       // The target must have a parent path: getParentFile returns null for a bare file name, and
       // the next line would then throw.
       File parentDir = file.getParentFile();
       if(!parentDir.exists()) {
           parentDir.mkdirs();
       }
       // createNewFile does nothing when the file already exists, but the FileOutputStream below
       // truncates it either way, so old content is replaced.
       file.createNewFile();
       BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
       // Closing this wrapper in the finally block also closes the caller's stream, so the method
       // takes ownership of ins.
       BufferedInputStream bufferedInputStream = new BufferedInputStream(ins);
       try {
           int len = -1;
           byte[] bytes = new byte[1024];
           // Copies in 1024-byte chunks; read returns -1 only at end of stream, and len limits
           // each write to the bytes actually read.
           while ((len = bufferedInputStream.read(bytes)) != -1) {
               outputStream.write(bytes, 0, len);
           }
       } catch (Exception e) {
           // On a failed copy the output is closed, the partly written file is deleted and the
           // original exception is rethrown.
           outputStream.close();
           file.delete();
           throw e;
       }finally {
           bufferedInputStream.close();
           outputStream.close();
       }
    }


    /** 在wb中填充数据 */
    public static synchronized void fillOtherDataMap(Workbook wb,
                                        int startRow,
                                        String dateMonth,
                                        List<RunMonthReportUnitVo> unitYcDataList,
                                        List<RunMonthReportUnitVo> avgList,
                                        String incidentSuited,
                                        String stationType
    ){
        // Resets both shared cursors: the first sheet continues from the caller's row and the new
        // data sheet starts at its top. The method is static synchronized, so concurrent callers
        // of this entry point take turns on these cursors.
        sheet1NowRow = startRow;
        sheet2NowRow = 0;
        // The helpers read the data sheet as index 1, which is this new sheet only when the
        // workbook held exactly one sheet beforehand.
        wb.createSheet("数据");
        // Station type "0" gets a section heading one row above startRow plus the average/maximum
        // table; type "2" gets a different heading and no table; any other type gets neither.
        if("0".equals(stationType)){
            fillText(wb, wb.getSheetAt(0), startRow - 1, "3、机组负荷、温度曲线", 14);
            //平均值、最大值对比
            fillAvgValueMap(wb, sheet2NowRow, avgList);
        }else if("2".equals(stationType)){
            fillText(wb, wb.getSheetAt(0), startRow - 1, "3、内河水位、外河水位、负荷、温度曲线", 14);
        }
        //遥测数据
        if(CollectionUtil.isNotEmpty(unitYcDataList)){
            for (RunMonthReportUnitVo unitVo : unitYcDataList) {
                Map<String, List<RunMonthReportDataVo>> ycDataListMap = unitVo.getDataMap();
                // Passes the current cursors by value; the callee advances the static cursors
                // itself, so each unit's table and chart start below the previous unit's, and the
                // footer written afterwards starts below the last chart.
                createSingleLineChartPartDataMap(wb,sheet1NowRow,sheet2NowRow, dateMonth, ycDataListMap, unitVo.getName());
            }
        }
        //底部静态数据
        fillBottomDesc(wb, sheet1NowRow);

        //底部运行建议
        fillBottomDesc(wb, sheet1NowRow, incidentSuited);
    }


    /** 填充平均值、最大值数据 */
    public static void fillAvgValueMap(Workbook wb, int startRow, List<RunMonthReportUnitVo> avgList){
          // 获取sheet2
        Sheet sheet = wb.getSheetAt(1);

        // The title goes in row startRow, but the cursor updates below add to sheet2NowRow, so the
        // two must be equal, as they are (both 0) when the entry point calls this.
        fillText(wb, sheet, startRow, "平均值、最大值数据对比", 14);

        if(CollectionUtils.isEmpty(avgList)){
            // With no items only the title line is used, so the cursor moves down by one.
            sheet2NowRow = sheet2NowRow + 1;
            return;
        }

        // 标题
        Row row1 = sheet.createRow(startRow + 1);
        // Row height is in twentieths of a point, so 20 * 20 = 400 gives a 20-point row; columns 0
        // and 1 are merged so the label spans both.
        row1.setHeight((short)(20 * 20));
        Cell cell101 = row1.createCell(0);
        Cell cell102 = row1.createCell(1);
        // 合并单元格
        CellRangeAddress region1 = new CellRangeAddress(startRow + 1, startRow + 1, 0, 1);
        sheet.addMergedRegion(region1);
        // 设置样式
        CellStyle style = wb.createCellStyle();
        // Centered, thin-bordered header style; it is set on both merged cells so the border
        // covers the whole merged block.
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderTop(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        //设置字体样式
        Font font = wb.createFont();
        font.setFontName("宋体");
        font.setBold(true);
        font.setBold(true);
        style.setFont(font);
        cell101.setCellValue("属性");
        cell101.setCellStyle(style);
        cell102.setCellStyle(style);

        // 几个日期
        List<String> monthList = new ArrayList<>(avgList.get(0).getDataMap().keySet());
        // 对日期进行排序，前一个为上个月，后一个是这个月
            monthList.sort((o1, o2) ->{
                // Plain string order, so the earlier month sorts first only when the keys share a
                // fixed-width, zero-padded year-month form.
                return o1.compareTo(o2);
            });
        // The first item's map must hold at least two keys, or get(1) throws; with more than two
        // only the two smallest are used, and every item is read with these same two keys.
        String preMonthStr = monthList.get(0);
        String nowMonthStr = monthList.get(1);
        // 标题
        Cell cell12 = row1.createCell(2);
        cell12.setCellValue(preMonthStr + "平均值");
        // Width is in 1/256 of a character, so the header's byte count in the platform charset is
        // doubled and times 256: a 16-byte header gives 16 * 2 * 256 = 8192, about 32 characters
        // wide.
        sheet.setColumnWidth(2, cell12.getStringCellValue().getBytes().length * 2 * 256);
        cell12.setCellStyle(style);

        Cell cell13 = row1.createCell(3);
        cell13.setCellValue(nowMonthStr + "平均值");
        sheet.setColumnWidth(3, cell13.getStringCellValue().getBytes().length * 2 * 256);
        cell13.setCellStyle(style);

        Cell cell14 = row1.createCell(4);
        cell14.setCellValue(preMonthStr + "最大值");
        sheet.setColumnWidth(4, cell14.getStringCellValue().getBytes().length * 2 * 256);
        cell14.setCellStyle(style);


        Cell cell15 = row1.createCell(5);
        cell15.setCellValue(nowMonthStr + "最大值");
        sheet.setColumnWidth(5, cell15.getStringCellValue().getBytes().length * 2 * 256);
        cell15.setCellStyle(style);

        CellStyle valStyle = wb.createCellStyle();
        valStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        valStyle.setAlignment(HorizontalAlignment.CENTER);
        valStyle.setBorderBottom(BorderStyle.THIN);
        valStyle.setBorderLeft(BorderStyle.THIN);
        valStyle.setBorderTop(BorderStyle.THIN);
        valStyle.setBorderRight(BorderStyle.THIN);
        // Value rows start below the title and header rows, so with startRow 0 the first value row
        // is 2.
        startRow += 2;
        // One row per item; with three items starting at row 0 the table fills rows 0 to 4 and the
        // cursor update below sets it to 5.
        for (int i = 0; i < avgList.size(); i++) {
            int nowRow = startRow + i;
            Row row = sheet.createRow(nowRow);
            row.setHeight((short)(20 * 20));
            Cell cell0 = row.createCell(0);
            Cell cell1 = row.createCell(1);
            // 合并单元格
            CellRangeAddress region = new CellRangeAddress(nowRow, nowRow, 0, 1);
            sheet.addMergedRegion(region);
            // 设置样式
            cell0.setCellValue(avgList.get(i).getName());
            cell0.setCellStyle(valStyle);
            cell1.setCellStyle(valStyle);

            Map dataMap = avgList.get(i).getDataMap();
            for (Object key : dataMap.keySet()) {
                System.out.println("测试打印："+key+"==="+dataMap.get(key));
            }


            // 平均值、最大值数据

            Cell cell2 = row.createCell(2);
            // Each map value is turned to text and parsed as JSON into an average/maximum object;
            // a missing month, or a null average or maximum, leaves that cell blank but still
            // bordered.
            if(dataMap.get(preMonthStr) != null){
                RunMonthReportAvgMaxVo runMonthReportAvgMaxVo = JSONObject.parseObject(MapUtils.getString(dataMap, preMonthStr), RunMonthReportAvgMaxVo.class);

                if(null != runMonthReportAvgMaxVo && null != runMonthReportAvgMaxVo.getAvgVal()){
                    cell2.setCellValue(runMonthReportAvgMaxVo.getAvgVal());
                }
            }

            cell2.setCellStyle(valStyle);

            Cell cell3 = row.createCell(3);
            if(dataMap.get(nowMonthStr) != null){
            RunMonthReportAvgMaxVo runMonthReportAvgMaxVo = JSONObject.parseObject(MapUtils.getString(dataMap, nowMonthStr), RunMonthReportAvgMaxVo.class);

            if(null != runMonthReportAvgMaxVo && null != runMonthReportAvgMaxVo.getAvgVal()){
                cell3.setCellValue(runMonthReportAvgMaxVo.getAvgVal());
            }
            }

            cell3.setCellStyle(valStyle);

            Cell cell4 = row.createCell(4);
            if(dataMap.get(preMonthStr) != null){
            RunMonthReportAvgMaxVo runMonthReportAvgMaxVo = JSONObject.parseObject(MapUtils.getString(dataMap, preMonthStr), RunMonthReportAvgMaxVo.class);

            if(null != runMonthReportAvgMaxVo && null != runMonthReportAvgMaxVo.getMaxVal()){
                cell4.setCellValue(runMonthReportAvgMaxVo.getMaxVal());
            }
            }

            cell4.setCellStyle(valStyle);

            Cell cell5 = row.createCell(5);
            if(dataMap.get(nowMonthStr) != null){
                RunMonthReportAvgMaxVo runMonthReportAvgMaxVo = JSONObject.parseObject(MapUtils.getString(dataMap, nowMonthStr), RunMonthReportAvgMaxVo.class);

                if(null != runMonthReportAvgMaxVo && null != runMonthReportAvgMaxVo.getMaxVal()){
                    cell5.setCellValue(runMonthReportAvgMaxVo.getMaxVal());
                }
            }

            cell5.setCellStyle(valStyle);
        }

        // 更新sheet2NowRow
        sheet2NowRow = sheet2NowRow + 2 + avgList.size();
    }


    /**
     * 创建遥测数据
     */
    public static void createSingleLineChartPartDataMap(Workbook wb ,int sheet1Row,int sheet2Row,String dateMonth,Map<String, List<RunMonthReportDataVo>> ycDataListMap,String title){
        try {
            // An empty map returns before any cell is written and leaves both cursors untouched.
            if(CollectionUtils.isEmpty(ycDataListMap)){
                return;
            }

            // 得到sheet1和sheet2
            Sheet sheet1 = wb.getSheetAt(0);
            Sheet sheet2 = wb.getSheetAt(1);

            // 获取当前月有多少天
            int days = DateUtils.getDaysOfMonthWithNow(new SimpleDateFormat("yyyy-MM").parse(dateMonth));

            // 循环list获取表头
            List<RunMonthReportDataVo> dayYcDataList = new ArrayList<>();

            // The first key whose JSON list is non-empty defines the columns: its entries give the
            // header names, and their signage decides which reading goes in each column, so
            // readings absent from this list never appear.
            for (String tempKey : ycDataListMap.keySet()) {

                // Each map value is rendered to text by MapUtils and parsed back as a JSON array.
                dayYcDataList = JSONObject.parseArray(MapUtils.getString(ycDataListMap, tempKey), RunMonthReportDataVo.class);

                if(CollectionUtil.isNotEmpty(dayYcDataList)){
                    break;
                }
            }

            // 给sheet1填充标题，默认行单元格标题样式均为原生样式，不做过多修饰
            fillText(wb, sheet1, sheet1Row, title, 0);
            // Titles pass font size 0, so fillText keeps the default font; the local row counters
            // then step past the title rows.
            sheet1Row++;

            // 给sheet2填充标题
            fillText(wb, sheet2, sheet2Row, title, 0);
            sheet2Row++;

            // 最后一行
            int NUM_OF_ROWS = sheet2Row + days;

            //创建行
            for (int rowIndex = sheet2Row; rowIndex <= NUM_OF_ROWS; rowIndex++) {
                // The first pass is the header row and keeps an empty date; later rows carry the
                // day numbers 1 to days as text. Example: sheet2Row 6 and 30 days give header row
                // 6 and day rows 7 to 36.
                String dateStr = "";
                if(rowIndex > sheet2Row){
                    int day = (rowIndex - sheet2Row);
                    String dayStr = String.valueOf(day);
                     dateStr = dayStr;
                }
                Row row = sheet2.createRow(rowIndex);

                // Column 0 holds the day and columns 1 to n hold one reading each, so the loop
                // runs n + 1 times.
                for (int colIndex = 0; colIndex <= dayYcDataList.size(); colIndex++) {
                    //创建单元格
                    Cell cell = row.createCell(colIndex);



                    if(rowIndex == sheet2Row){
                        if(colIndex > 0){
                            // Header names come from the defining list, offset by one for the day
                            // column.
                            String propertyName = dayYcDataList.get(colIndex - 1).getName();

                            if(propertyName != null){
                                cell.setCellValue(propertyName);
                            }
                        }

                    }else{
                        if(colIndex == 0){
                            cell.setCellValue(dateStr);
                        }else{
                            //判断当前有没有数据
                            for(String ycDate : ycDataListMap.keySet()){

                                // A day has data only when a map key equals the day number exactly
                                // as written, such as "7" and not "07"; a day with no matching key
                                // leaves its cells blank.
                                if(dateStr.equals(ycDate)){

                                    List<RunMonthReportDataVo> runMonthReportDataVos = JSONObject.parseArray(MapUtils.getString(ycDataListMap, ycDate), RunMonthReportDataVo.class);

                                    for(RunMonthReportDataVo runDataVo : runMonthReportDataVos){


                                        // Matches by signage, not by position, so each day's list
                                        // may be in any order; the break stops at the first match.
                                        if(dayYcDataList.get(colIndex - 1).getSignage().equals(runDataVo.getSignage())){

                                            if(null != runDataVo.getValue()){

                                                cell.setCellValue(runDataVo.getValue().doubleValue());
                                            }else{
                                                // A matching reading with no value is written as 0,
                                                // unlike a missing day, which stays blank.
                                                cell.setCellValue(0d);
                                            }
                                            break;
                                        }
                                    }
                                    // Only one key can equal the day string, so the search ends
                                    // once it is handled.
                                    break;

                                }


                            }
                        }
                    }
                }
            }

            // 创建线
            int drawRow = sheet1Row + 13;
            Drawing drawing = sheet1.createDrawingPatriarch();
            // The chart spans columns 0 to 9 and rows sheet1Row + 1 to sheet1Row + 13, leaving one
            // blank row under the title. Example: a title at row 10 gives a chart over rows 12 to
            // 24, and the first-sheet cursor later moves to 25.
            ClientAnchor anchor = drawing.createAnchor(0, 0, 0, 0, 0, sheet1Row + 1, 9, drawRow);
            // The cast requires an XSSF workbook; any other Workbook type fails here with
            // ClassCastException.
            Chart chart = ((org.apache.poi.xssf.usermodel.XSSFDrawing) drawing).createChart(anchor);
            ChartLegend legend = chart.getOrCreateLegend();
            legend.setPosition(LegendPosition.TOP_RIGHT);
            LineChartData data = chart.getChartDataFactory().createLineChartData();
            ChartAxis bottomAxis = chart.getChartAxisFactory().createCategoryAxis(AxisPosition.BOTTOM);
            ValueAxis leftAxis = chart.getChartAxisFactory().createValueAxis(AxisPosition.LEFT);
            leftAxis.setCrosses(AxisCrosses.AUTO_ZERO);
            // The x values are the day cells of column 0, header row excluded, and every series
            // shares them.
            ChartDataSource<Number> xs = DataSources.fromNumericCellRange(sheet2, new CellRangeAddress(sheet2Row + 1, NUM_OF_ROWS, 0, 0));
            // 创建每个遥测线
            for(int colIndex = 1; colIndex <= dayYcDataList.size(); colIndex++){

                // One series per reading column over the same day rows, titled with that reading's
                // name when it has one.
                ChartDataSource<Number> ys = DataSources.fromNumericCellRange(sheet2, new CellRangeAddress(sheet2Row + 1, NUM_OF_ROWS, colIndex, colIndex));

                LineChartSeries lineChartSeries = data.addSeries(xs,ys);

                String propertyName = dayYcDataList.get(colIndex - 1).getName();

                if(propertyName != null){
                    lineChartSeries.setTitle(propertyName);
                }

            }
            // plot writes the series into the chart with the category axis at the bottom and the
            // value axis on the left.
            chart.plot(data,new ChartAxis[]{bottomAxis,leftAxis});


            // 更新sheet1NowRow、sheet2NowRow
            sheet1NowRow = drawRow + 1;
            // The next unit's data table starts on the row after this unit's last day row.
            sheet2NowRow = NUM_OF_ROWS + 1;
        } catch (ParseException e) {
            // A dateMonth that does not parse as yyyy-MM ends the method here before anything is
            // written, so the cursors stay unchanged.
            e.printStackTrace();
        }
    }





    /** 填充文字 */
    public static void fillText(Workbook wb,
                                Sheet sheet,
                                int startRow,
                                String text,
                                int fontSize
    ){
        // 创建行
        Row row = sheet.createRow(startRow);
        // 400 twentieths of a point is a 20-point row; the text cell is merged across columns 0 to
        // 8, the width every full-width row here uses.
        row.setHeight((short)(20 * 20));

        // 创建单元格
        Cell cell = row.createCell(0);
        // 合并单元格
        CellRangeAddress region = new CellRangeAddress(startRow, startRow, 0, 8);
        sheet.addMergedRegion(region);

        // 设置样式
        CellStyle style = wb.createCellStyle();
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        style.setAlignment(HorizontalAlignment.LEFT);
        // fontSize大于0代表需要处理
        if(fontSize > 0){
            //设置字体样式
            Font font = wb.createFont();
            // Only a positive size creates a bold font at that size; 0 keeps the workbook's
            // default font, as the table titles use.
            font.setFontName("宋体");
            font.setBold(true);
            font.setFontHeightInPoints((short) fontSize);
            style.setFont(font);
        }

        cell.setCellValue(text);
        cell.setCellStyle(style);
    }


    /** 填充底部文字 */
    public static void fillBottomDesc(Workbook wb,
                                      int startRow

    ){
        // 创建行
        Sheet sheet = wb.getSheetAt(0);
        // Lays out ten rows from startRow: a heading at +0, a merged blank area at +1 to +3, a
        // heading at +4, a merged area at +5 to +7 that the other overload fills, a right-aligned
        // bold line at +8 and today's date at +9.
        fillText(wb, sheet, startRow, "4、运行数据分析", 14);

        // 运行数据分析区域
        CellRangeAddress chartRegion = new CellRangeAddress(startRow + 1, startRow + 3, 0, 8);
        // This merged block only reserves space; no text is written into it.
        sheet.addMergedRegion(chartRegion);

        fillText(wb, sheet, startRow + 4, "5、运行建议及其它", 14);

        // 运行建议区域
        CellRangeAddress runRegion = new CellRangeAddress(startRow + 5, startRow + 7, 0, 8);
        sheet.addMergedRegion(runRegion);

        Row row = sheet.createRow(startRow + 8);
        row.setHeight((short)(20 * 20));

        // 创建单元格
        Cell cell = row.createCell(0);
        // 合并单元格
        CellRangeAddress region = new CellRangeAddress(startRow + 8, startRow + 8, 0, 8);
        sheet.addMergedRegion(region);

        // 设置样式
        CellStyle style = wb.createCellStyle();
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        // One right-aligned bold style serves both the fixed line and the date line.
        style.setAlignment(HorizontalAlignment.RIGHT);
        //设置字体样式
        Font font = wb.createFont();
        font.setBold(true);
        style.setFont(font);

        cell.setCellValue("示例集团远程监控中心");
        cell.setCellStyle(style);

        Row dateRow = sheet.createRow(startRow + 9);
        dateRow.setHeight((short)(20 * 20));

        // 创建单元格
        Cell dateCell = dateRow.createCell(0);
        // 合并单元格
        CellRangeAddress dateRegion = new CellRangeAddress(startRow + 9, startRow + 9, 0, 8);
        sheet.addMergedRegion(dateRegion);

        // The date is the server's current date, written with year, month and day units.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        dateCell.setCellValue(simpleDateFormat.format(new Date()));
        dateCell.setCellStyle(style);
    }


    /** 填充底部运行建议文字 */
    public static void fillBottomDesc(Workbook wb,
                                      int startRow,
                                      String incidentSuited
    ){
        // 创建行
        Sheet sheet = wb.getSheetAt(0);
        // startRow + 5 is the top-left cell of the merged suggestion block made by the other
        // overload, so the text fills that block only when both calls get the same startRow.
        Row incidentRow = sheet.createRow(startRow + 5);
        incidentRow.setHeight((short)(20 * 20));

        // 创建单元格
        Cell incidentRowCell = incidentRow.createCell(0);

        // The cell keeps the default style, with no font or alignment set.
        incidentRowCell.setCellValue(incidentSuited);
    }


    /**
     * 下载Excel
     */
    public static void downloadExcelXlsx(HttpServletResponse response, String fileName, Workbook workbook) throws IOException {
        // The name's GBK bytes are reread as ISO-8859-1, which maps each byte to one char, so the
        // header carries the GBK bytes unchanged; .xlsx is appended here, so fileName should have
        // no extension.
        response.addHeader("Content-disposition",
                "attachment;filename=" + new String(fileName.getBytes("gbk"), "iso8859-1") + ".xlsx");
        response.setContentType("octets/stream;rset=UTF-8");

        ServletOutputStream out = response.getOutputStream();

        // Only the response stream is closed here; the caller keeps ownership of the workbook.
        workbook.write(out);
        out.close();
    }

}
