/*
 * Stand-in for Spire.XLS com.spire.xls.FileFormat (commercial e-iceblue library, not on Maven Central): the formats
 * a Workbook can be saved in. Only PDF is used by the project.
 */
package com.spire.xls;

/**
 * 文件格式
 */
public enum FileFormat {

	/**
	 * PDF
	 */
	PDF

}
