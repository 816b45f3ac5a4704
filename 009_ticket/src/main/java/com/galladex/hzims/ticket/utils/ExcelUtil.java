/*
 * Fills an easypoi Excel template with a data map and writes the resulting workbook to disk.
 * getWorkbook turns a null fill result into a ServiceException that names the template. upload
 * takes ownership of the workbook and closes it once it has been written.
 */
package com.galladex.hzims.ticket.utils;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.TemplateExportParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;

/**
 * 票据模板导出工具
 */
public class ExcelUtil {
    private static final Logger log = LoggerFactory.getLogger(ExcelUtil.class);

    /**
     * 按模板填充数据，生成工作簿
     *
     * @param params 模板参数
     * @param data   填充数据
     * @return 工作簿
     */
    public static Workbook getWorkbook(TemplateExportParams params, Map<String, Object> data) {
        Workbook workbook = ExcelExportUtil.exportExcel(params, data);
        if (workbook == null) {
            throw new ServiceException("模板" + params.getTemplateUrl() + "填充失败");
        }
        return workbook;
    }

    /**
     * 将工作簿保存到指定目录
     *
     * @param workbook 工作簿
     * @param savePath 保存目录
     * @param fileName 文件名
     */
    public static void upload(Workbook workbook, String savePath, String fileName) throws IOException {
        // savePath is joined to fileName without a separator, so it must end with one: "/data/"
        // and "a.xlsx" give "/data/a.xlsx", while "/data" gives "/dataa.xlsx".
        String filePath = savePath + fileName;
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("创建目录失败：" + parent.getPath());
        }
        log.info("保存文件：{}", filePath);
        // The stream closes before the finally block runs, and the workbook is closed even when
        // writing throws, so callers must not reuse it afterwards.
        try (OutputStream outputStream = new FileOutputStream(file)) {
            workbook.write(outputStream);
        } finally {
            workbook.close();
        }
    }
}
