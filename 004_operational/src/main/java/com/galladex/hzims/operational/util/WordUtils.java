package com.galladex.hzims.operational.util;

import com.galladex.hzims.util.HttpClientUtils;
import com.galladex.hzims.util.pojo.HttpResponse;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

/**
 * Renders a FreeMarker template, fetched from a configuration server, straight into an HTTP
 * response as a Word download. download sets the response headers, fetches the template text,
 * registers it in memory and processes the data into the response writer.
 */
public abstract class WordUtils {

    /**
     * 文件下载
     *
     * @param response 响应
     * @param templateFileName 模板名
     * @param fileName 下载时什么文件名
     * @param data 填充到模板内的数据
     */
    public static void download(HttpServletResponse response, String templateFileName, String fileName, Object data) {
        try {
            // Headers are set before the fetch, so a later failure leaves them on the response.
            configResponse(response, fileName);
            // The template text comes from the Nacos config API at the address held in a system
            // property, under group DEFAULT_GROUP with templateFileName as dataId.
            HttpResponse httpResponse = HttpClientUtils.get("http://" + System.getProperties().getProperty("spring.cloud.nacos.config.server-addr") + "/nacos/v1/cs/configs", "group", "DEFAULT_GROUP", "dataId", templateFileName);
            Configuration config = new Configuration() {
                {
            setDefaultEncoding("UTF-8");
            setTemplateLoader(new StringTemplateLoader(){
                {
                    // The template is registered under fileName, the same name getTemplate looks
                    // up below.
                    putTemplate(fileName,httpResponse.getData());
                }
            }
            );
        }
    };
            config.getTemplate(fileName).process(data, response.getWriter());
        } catch (Exception ex) {
            throw new RuntimeException("generator word document error!", ex);
        }


    }

    private static void configResponse(HttpServletResponse response, String fileName) throws UnsupportedEncodingException {
        response.setContentType("application/msword");
        response.setCharacterEncoding("UTF-8");
        // URLEncoder turns spaces into '+', so a name with spaces downloads with plus signs.
        fileName = URLEncoder.encode(fileName, "UTF-8");
        response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".doc");
    }

}
