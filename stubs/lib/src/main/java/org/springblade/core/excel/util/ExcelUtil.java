/*
 * Stand-in for BladeX org.springblade.core.excel.util.ExcelUtil (blade-starter-excel, not served by any registry):
 * writes a list as an xlsx download with EasyExcel.
 */
package org.springblade.core.excel.util;

import com.alibaba.excel.EasyExcel;
import lombok.SneakyThrows;

import javax.servlet.http.HttpServletResponse;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Excel工具类
 */
public class ExcelUtil {

	/**
	 * 导出Excel（xlsx）到响应流
	 *
	 * @param response  响应
	 * @param fileName  文件名（不含后缀）
	 * @param sheetName sheet名
	 * @param dataList  数据列表
	 * @param clazz     数据类（EasyExcel 注解描述表头与样式）
	 * @param <T>       泛型
	 */
	@SneakyThrows
	public static <T> void export(HttpServletResponse response, String fileName, String sheetName, List<T> dataList, Class<T> clazz) {
		String encodedName = URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()).replace("+", "%20");
		response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		response.setCharacterEncoding(StandardCharsets.UTF_8.name());
		response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + encodedName + ".xlsx");
		EasyExcel.write(response.getOutputStream(), clazz).sheet(sheetName).doWrite(dataList);
	}

}
