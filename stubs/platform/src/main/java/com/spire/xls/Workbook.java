/*
 * Stand-in for Spire.XLS com.spire.xls.Workbook (commercial e-iceblue library, not on Maven Central).
 * Spire renders an Excel workbook to PDF. No library on the project's classpath renders spreadsheets (POI reads and
 * writes them but does not lay them out; documents4j needs Microsoft Office), so this plain stand-in loads (checks)
 * the workbook file and throws UnsupportedOperationException when asked to save it as PDF.
 */
package com.spire.xls;

import java.io.File;

/**
 * Excel 工作簿
 */
public class Workbook {

	private File file;

	/**
	 * 载入工作簿文件
	 *
	 * @param fileName 文件路径
	 */
	public void loadFromFile(String fileName) {
		if (fileName == null) {
			throw new IllegalArgumentException("file name is required");
		}
		File source = new File(fileName);
		if (!source.isFile() || !source.canRead()) {
			throw new IllegalArgumentException("workbook file not found or not readable: " + fileName);
		}
		this.file = source;
	}

	/**
	 * 另存为指定格式
	 *
	 * @param fileName   目标文件路径
	 * @param fileFormat 文件格式
	 */
	public void saveToFile(String fileName, FileFormat fileFormat) {
		if (file == null) {
			throw new IllegalStateException("no workbook loaded, call loadFromFile first");
		}
		throw new UnsupportedOperationException("Spire.XLS stand-in: saving " + file.getPath() + " as " + fileFormat
			+ " to " + fileName + " needs the commercial Spire.XLS renderer, which is not available in this build");
	}

}
