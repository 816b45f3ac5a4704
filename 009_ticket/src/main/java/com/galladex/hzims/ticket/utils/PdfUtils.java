/*
 * Converts Word or Excel files to PDF on local disk, reads an object's fields into a string-keyed
 * map, and streams a PDF file from disk into an HTTP response. convertPdf picks a converter by the
 * source file's suffix: documents4j LocalConverter for .doc, .docx and .xls, and Spire.XLS for
 * .xlsx. objectToMap reads fields reflectively, including inherited ones, turns date values into
 * text and applies the DefaultValue annotation to the key and the value. readPdf and exportPdf
 * have the same body: each copies the whole file into the response as inline PDF.
 */
package com.galladex.hzims.ticket.utils;

import com.documents4j.api.DocumentType;
import com.documents4j.api.IConverter;
import com.documents4j.job.LocalConverter;
import com.galladex.hzims.ticket.annotation.DefaultValue;
import com.spire.xls.FileFormat;
import com.spire.xls.Workbook;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;

public class PdfUtils {
    private static final Logger log = LoggerFactory.getLogger(PdfUtils.class);
    public static String DOC_SUFFIX = ".doc";
    public static String DOCX_SUFFIX = ".docx";
    public static String XLS_SUFFIX = ".xls";
    public static String XLSX_SUFFIX = ".xlsx";
    public static String PDF_SUFFIX = ".pdf";


    /**
     * doc docx xls xlsx可以转换为pdf格式
     *
     * @param templatePath
     * @param templateFileName
     * @param savePath
     * @param saveFileName
     */
    public static void convertPdf(String templatePath, String templateFileName, String savePath, String saveFileName) {
        // Paths are joined by plain concatenation, so templatePath and savePath must already end
        // with a separator.
        String templateFilePath = templatePath + templateFileName;
        String saveFilePath = savePath + saveFileName;
        log.info("转换前的文件为：{};转换后的路径为：{}", templateFilePath, saveFilePath);
        File templateFile = new File(templateFilePath);
        File saveFile = new File(saveFilePath);
        // fileType keeps the leading dot, so "a.b.docx" gives ".docx". The comparisons below are
        // case-sensitive. A name without a dot throws here, before the try, so that exception is
        // not wrapped in ServiceException.
        String fileType = templateFileName.substring(templateFileName.lastIndexOf("."), templateFileName.length());
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(templateFile);
            // 保存目录不存在时先创建
            saveFile.getAbsoluteFile().getParentFile().mkdirs();
            // Opening this stream creates or truncates the target file before any branch runs. A
            // suffix that matches none of the four branches leaves the file empty.
            outputStream = new FileOutputStream(saveFile);
            if (DOCX_SUFFIX.equals(fileType)) {
                //doc docx都可以转换成pdf格式
                IConverter converter = LocalConverter.builder().build();
                // A new LocalConverter is built for each call and shut down after the blocking
                // execute(). The declared source type tells it how to read the stream contents.
                converter.convert(inputStream).as(DocumentType.DOCX).to(outputStream).as(DocumentType.PDF).execute();
                converter.shutDown();
            } else if (DOC_SUFFIX.equals(fileType)) {
                IConverter converter = LocalConverter.builder().build();
                converter.convert(inputStream).as(DocumentType.DOC).to(outputStream).as(DocumentType.PDF).execute();
                converter.shutDown();
            } else if (XLS_SUFFIX.equals(fileType)) {
                IConverter converter = LocalConverter.builder().build();
                converter.convert(inputStream).as(DocumentType.XLS).to(outputStream).as(DocumentType.PDF).execute();
                converter.shutDown();
            } else if (XLSX_SUFFIX.equals(fileType)) {
                // The .xlsx branch works by path. Spire loads the template file and writes the PDF
                // to saveFilePath itself, so the two streams opened above are only closed in
                // finally.
                Workbook wb = new Workbook();
                wb.loadFromFile(templateFilePath);
                wb.saveToFile(saveFilePath, FileFormat.PDF);
            }
        } catch (Exception e) {
            // Any failure, including converter errors, is logged and rethrown as a
            // ServiceException that carries only the message text.
            log.error("转换失败，错误信息为：{}", e.getMessage());
            throw new ServiceException(e.getMessage());
        } finally {
            // Close errors are printed, not rethrown, so they do not replace the outcome of the
            // conversion.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 对象转map对象
     *
     * @param obj
     * @return
     */
    public static Map<String, Object> objectToMap(Object obj) {
        // The result is a new HashMap. A null object, or one that ObjectUtil.isEmpty treats as
        // empty, gives an empty map.
        Map<String, Object> result = new HashMap<>();
        if (ObjectUtil.isEmpty(obj) || null == obj.getClass()) {
            return result;
        }
        Class clazz = obj.getClass();
        List<Field> fieldList = new ArrayList<>();
        // Walks from the runtime class up to Object, so inherited and static fields are included.
        // Subclass fields are added first, so when a superclass declares the same name, its later
        // put overwrites the subclass value.
        while (clazz != null) {
            fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        }
        fieldList.forEach(field -> {
            // setAccessible lets private fields be read. A reflection failure aborts the whole
            // conversion with a ServiceException.
            field.setAccessible(true);
            DefaultValue defaultValue = field.getAnnotation(DefaultValue.class);
            Object value;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                throw new ServiceException("获取属性性出错");
            }
            // Fields that hold a List are left out of the map entirely.
            if (value instanceof List) {
                return;
            }
            // Both LocalDateTime and Date values become text in the pattern yyyy年MM月dd日 HH时mm分.
            // The text stops at minutes, so seconds are dropped.
            if (value instanceof LocalDateTime) {
                value = DateUtil.format((LocalDateTime) value, "yyyy年MM月dd日 HH时mm分");
            }
            if (value instanceof Date) {
                value = DateUtil.format((Date) value, "yyyy年MM月dd日 HH时mm分");
            }
            // With DefaultValue, the annotation's name replaces the key when it is non-blank, and
            // its value replaces the field value when it is non-empty; a null field value then
            // stays null. Without the annotation, a null value becomes "".
            if (ObjectUtil.isNotEmpty(defaultValue)) {
                result.put(StringUtil.isNoneBlank(defaultValue.name()) ? defaultValue.name() : field.getName(), ObjectUtil.isNotEmpty(defaultValue.value()) ? defaultValue.value() : value);
            } else {
                result.put(field.getName(), Optional.ofNullable(value).orElse(""));
            }

        });
        return result;
    }

    /**
     * 读取pdf
     *
     * @param response
     */
    public static void readPdf(HttpServletResponse response, String filePath) {
        // reset clears any buffered output and headers before the PDF content type is set.
        response.reset();
        // 设置返回格式
        response.setContentType("application/pdf");
        // 获取文件输入流
        FileInputStream fileInputStream = null;
        // 获取响应输出流
        OutputStream outputStream = null;

        try {

            File file = new File(filePath);

            fileInputStream = new FileInputStream(file);

            outputStream = response.getOutputStream();

            // The whole file is read into a byte array before writing, so memory use grows with
            // the file size.
            IOUtils.write(IOUtils.toByteArray(fileInputStream), outputStream);

            // The file name is URL-encoded as UTF-8 so that non-ASCII names can travel in the
            // header.
            response.setHeader("Content-Disposition", "inline; filename= " + URLEncoder.encode(file.getName(), "UTF-8"));

            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The servlet output stream is closed here too, so nothing more can be written to the
            // response after this method returns.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取pdf
     *
     * @param response
     */
    public static void exportPdf(HttpServletResponse response, String filePath) {
        // Same steps as readPdf: an inline PDF response with the whole file copied through memory,
        // and errors printed rather than thrown.
        response.reset();
        // 设置返回格式
        response.setContentType("application/pdf");
        // 获取文件输入流
        FileInputStream fileInputStream = null;
        // 获取响应输出流
        OutputStream outputStream = null;

        try {

            File file = new File(filePath);

            fileInputStream = new FileInputStream(file);

            outputStream = response.getOutputStream();

            IOUtils.write(IOUtils.toByteArray(fileInputStream), outputStream);

            response.setHeader("Content-Disposition", "inline; filename= " + URLEncoder.encode(file.getName(), "UTF-8"));

            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
