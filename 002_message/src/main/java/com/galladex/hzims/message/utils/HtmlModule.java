package com.galladex.hzims.message.utils;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * html邮件模板工具：以 FreeMarker 渲染模板文件
 */
public class HtmlModule {

    /**
     * 随服务发布的邮件模板目录（classpath）
     */
    private static final String CLASSPATH_TEMPLATE_PATH = "/mail/template";

    /**
     * Static helpers only, so the class cannot be instantiated.
     */
    private HtmlModule() {
    }

    /**
     * 填充html模板：模板文件不在服务器上时，取随服务发布的同名模板
     * @param parameters 模板填充数据
     * @param templatePath 模板文件路径
     * @return 填充后的html内容
     * @throws IOException 模板文件读取失败
     * @throws TemplateException 模板填充失败
     */
    public static String buildHtml(Map<String, Object> parameters, String templatePath) throws IOException, TemplateException {
        File templateFile = new File(templatePath);
        // A new Configuration is built on every call, so no template cache is shared between
        // calls.
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_31);
        configuration.setDefaultEncoding(StandardCharsets.UTF_8.name());
        // isFile is false both for a missing path and for a directory, and both cases fall back to
        // the classpath.
        if (templateFile.isFile()) {
            configuration.setDirectoryForTemplateLoading(templateFile.getAbsoluteFile().getParentFile());
        } else {
            configuration.setClassForTemplateLoading(HtmlModule.class, CLASSPATH_TEMPLATE_PATH);
        }
        // Only the file name is used for lookup. In the classpath case the directory part of
        // templatePath is ignored, so a template with that name must exist under the classpath
        // directory.
        Template template = configuration.getTemplate(templateFile.getName());
        StringWriter writer = new StringWriter();
        template.process(parameters, writer);
        return writer.toString();
    }

}
