/*
 * Fills a .docx template with easypoi using a parameter map, then either sends the result to an
 * HTTP response or writes it to a file on disk. Both methods build the template path as
 * wordTemplatePath + fileName + ".docx" and only log exceptions, never rethrow them.
 */
package com.galladex.hzims.ticket.utils;

import cn.afterturn.easypoi.word.WordExportUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WordUtils {
    private static final Logger log = LoggerFactory.getLogger(WordUtils.class);
    /**
     * Word 2003及以下版本
     */
    private static final String WORD_SUFFIX_2003 = ".doc";

    /**
     * Word 2007及以上版本
     */
    private static final String WORD_SUFFIX_2007 = ".docx";
    /**
     * 导出Word
     *
     * @param wordTemplatePath   word模板文件路径
     * @param params             填充变量和图片数据
     * @param fileName           文件名称
     * @param response           响应
     */
    public static void exportWord(String wordTemplatePath,
                                  Map<String, Object> params,
                                  String fileName,
                                  HttpServletResponse response){
        try {
            // fileName is given without a suffix because ".docx" is always appended. The parts are
            // concatenated, so wordTemplatePath must end with a separator.
            String filePath = wordTemplatePath + fileName + WORD_SUFFIX_2007;
            log.info(filePath);
            // exportWord07 reads the template and replaces its placeholders with values from
            // params, returning a document held in memory.
            XWPFDocument doc = WordExportUtil.exportWord07(filePath, params);
            //输出
            response.reset();
            // This header fixes the download name, whatever fileName is.
            response.setHeader("Content-Disposition", "attachment; filename=test" + WORD_SUFFIX_2007);
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            OutputStream os = response.getOutputStream();
            doc.write(os);
            doc.close();
            os.close();
        } catch (Exception e) {
            // Failures are printed and logged only. With a void return, the caller cannot tell
            // whether the response was written.
            e.printStackTrace();
            log.error("导出word数据异常:" + e);
        }
    }


    /**
     * 导出Word(使用文件的本地路径)
     *
     * @param wordTemplatePath   word模板文件路径
     * @param wordSavePath       word保存文件路径
     * @param params             填充变量和图片数据
     * @param fileName           文件名称
     * @param goalName           生成的文件名称
     * @return 当前生成的word文件的路径(wordSavePath + goalName + .docx)
     */
    public static String uploadWord(String wordTemplatePath,
                                  String wordSavePath,
                                  Map<String, Object> params,
                                  String fileName,
                                  String goalName
    ){
        try {
            String filePath = wordTemplatePath + fileName + WORD_SUFFIX_2007;
            log.info(filePath);
            XWPFDocument doc = WordExportUtil.exportWord07(filePath, params);
            //输出
            File saveFile = new File(wordSavePath);
            // mkdirs also creates missing parent directories. Its result is not checked, so a
            // failure shows up as an exception from FileOutputStream below.
            if (!saveFile.exists()) {
                log.info("导出word数据时存储文件目录不存在,为您创建文件夹!");
                saveFile.mkdirs();
            }
            // The returned path is wordSavePath + goalName + ".docx". If any step throws, null is
            // returned instead.
            String goalPath = wordSavePath + goalName +  WORD_SUFFIX_2007;
            FileOutputStream fos = new FileOutputStream(goalPath);
            doc.write(fos);
            doc.close();
            fos.close();
            return goalPath;
        } catch (Exception e) {
            e.printStackTrace();
            log.error("导出word数据异常:" + e);
        }
        return null;
    }
}
