package com.galladex.hzims.util;

import java.util.regex.Pattern;

import org.springblade.core.tool.utils.StringUtil;

/**
 * 建表语句处理工具
 */
public class TableJsonUtils {

    /**
     * 建表语句开头
     */
    private static final Pattern CREATE_TABLE = Pattern.compile("^\\s*CREATE\\s+TABLE\\s+(?!IF\\s+NOT\\s+EXISTS)", Pattern.CASE_INSENSITIVE);

    /**
     * 表选项中的自增起始值
     */
    private static final Pattern AUTO_INCREMENT = Pattern.compile("\\s+AUTO_INCREMENT\\s*=\\s*\\d+", Pattern.CASE_INSENSITIVE);

    /**
     * 换行及其后的缩进
     */
    private static final Pattern LINE_BREAK = Pattern.compile("\\s*[\\r\\n]+\\s*");

    /**
     * 处理 show create table 得到的建表语句，使其可在新库中重复执行并便于以 JSON 传输：
     * 改为 CREATE TABLE IF NOT EXISTS，去掉表的自增起始值，合并为一行
     *
     * @param createTableSql 建表语句
     * @return 处理后的建表语句
     */
    public static String createTableSqlProcess(String createTableSql) {
        // A null or blank statement is returned unchanged.
        if (StringUtil.isBlank(createTableSql)) {
            return createTableSql;
        }
        // The lookahead leaves a statement that already says IF NOT EXISTS unchanged. Only a
        // leading CREATE TABLE is rewritten.
        String sql = CREATE_TABLE.matcher(createTableSql).replaceFirst("CREATE TABLE IF NOT EXISTS ");
        // Removes the table option "AUTO_INCREMENT=123". The column attribute AUTO_INCREMENT,
        // which has no "=", stays.
        sql = AUTO_INCREMENT.matcher(sql).replaceAll("");
        // Line breaks anywhere, including inside string literals, become single spaces.
        return LINE_BREAK.matcher(sql).replaceAll(" ").trim();
    }

}
