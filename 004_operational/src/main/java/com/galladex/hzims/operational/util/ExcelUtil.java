/*
 * Writes Apache POI workbooks to a servlet response as a downloadable attachment. Both public
 * entry points go through write, which sets the headers, streams the workbook and then closes it.
 */
package com.galladex.hzims.operational.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springblade.core.log.exception.ServiceException;

/**
 * Excel 导出工具
 */
@Slf4j
public class ExcelUtil {

    /**
     * 将工作簿写入响应（xls 或 xlsx，按工作簿类型），失败时抛出业务异常
     *
     * @param workbook 工作簿
     * @param response 响应
     * @param fileName 文件名（不含扩展名）
     */
    public static void excelOutPutUtil(Workbook workbook, HttpServletResponse response, String fileName) {
        // Only HSSF workbooks get .xls; any other workbook type gets .xlsx. IO failures are logged
        // and rethrown as an unchecked business exception.
        String suffix = workbook instanceof HSSFWorkbook ? ".xls" : ".xlsx";
        try {
            write(workbook, response, fileName + suffix);
        } catch (IOException e) {
            log.error("导出文件 {} 失败", fileName, e);
            throw new ServiceException("导出文件失败");
        }
    }

    /**
     * 将 xlsx 工作簿写入响应
     *
     * @param workbook 工作簿
     * @param response 响应
     * @param fileName 文件名（不含扩展名）
     * @throws IOException 写出失败
     */
    public static void exportExcel(XSSFWorkbook workbook, HttpServletResponse response, String fileName) throws IOException {
        // Unlike excelOutPutUtil, this lets IO errors reach the caller as checked exceptions.
        write(workbook, response, fileName + ".xlsx");
    }

    private static void write(Workbook workbook, HttpServletResponse response, String fileName) throws IOException {
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType("application/vnd.ms-excel");
        // Headers are set before the output stream is taken, since writing the body can commit the
        // response. The name is URL-encoded as UTF-8 so non-ASCII names survive; URLEncoder turns
        // spaces into plus signs.
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()));
        try (OutputStream outputStream = response.getOutputStream()) {
            workbook.write(outputStream);
        } finally {
            // Closes the workbook even when writing fails; the output stream has already been
            // closed by try-with-resources.
            workbook.close();
        }
    }
}
