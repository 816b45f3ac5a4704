/*
 * Loads the monthly report Excel template from the classpath into an in-memory workbook when
 * constructed, so each instance holds its own editable copy.
 */
package com.galladex.hzims.operational.main.common;

import lombok.Data;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springblade.core.log.exception.ServiceException;
import org.springframework.core.io.ClassPathResource;

import java.io.IOException;
import java.io.InputStream;

/**
 * 月度报告 Excel 模板：站长月度报告-对外、站长月度报告-对内、个人月度报告三个 sheet
 */
@Data
public class ExcelData {

    /**
     * 模板路径（classpath）
     */
    public static final String TEMPLATE_PATH = "files/运维月度报表内容设计0708.xlsx";

    private XSSFWorkbook wb;

    public ExcelData() {
        // The stream is closed once the workbook is read, and a read failure becomes a service
        // exception.
        try (InputStream inputStream = new ClassPathResource(TEMPLATE_PATH).getInputStream()) {
            this.wb = new XSSFWorkbook(inputStream);
        } catch (IOException e) {
            throw new ServiceException("月度报告excel模板读取失败");
        }
    }
}
