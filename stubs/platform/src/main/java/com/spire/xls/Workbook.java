/*
 * Stand-in for Spire.XLS com.spire.xls.Workbook (commercial e-iceblue library, not on Maven Central).
 * Spire renders an Excel workbook to PDF. No library on the project's classpath renders spreadsheets (POI reads and
 * writes them but does not lay them out; documents4j needs Microsoft Office), so this stand-in loads (checks) the
 * workbook file and, when asked to save it as PDF, hands it on to LibreOffice on this machine
 * (`soffice --headless --convert-to pdf`, Debian packages libreoffice-calc-nogui and, for the Chinese text of the
 * ticket templates, fonts-wqy-zenhei, installed by bin/infra) and moves the PDF LibreOffice writes to the file name
 * asked for.
 */
package com.spire.xls;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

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
		// fileFormat is ignored except in the error text; the output is always PDF, unlike Spire,
		// which writes the format asked for.
		Path target = new File(fileName).getAbsoluteFile().toPath();
		Path work = null;
		try {
			// 每次转换使用独立的输出目录和 LibreOffice 用户配置，避免并发转换互相干扰
			work = Files.createTempDirectory("spire-xls-");
			// Unlike Spire.XLS, which renders the workbook in-process, this stub shells out to
			// LibreOffice's soffice.
			Process process = new ProcessBuilder("soffice", "-env:UserInstallation=" + work.resolve("profile").toUri(),
				"--headless", "--convert-to", "pdf", "--outdir", work.toString(), file.getAbsolutePath())
				.redirectErrorStream(true).redirectOutput(work.resolve("soffice.log").toFile()).start();
			if (!process.waitFor(120, TimeUnit.SECONDS)) {
				process.destroyForcibly().waitFor();
			}
			String output = Files.readString(work.resolve("soffice.log"), StandardCharsets.UTF_8);
			String name = file.getName();
			Path pdf = work.resolve((name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name) + ".pdf");
			if (!Files.isRegularFile(pdf)) {
				throw new IllegalStateException("Spire.XLS stand-in: LibreOffice did not convert " + file.getPath()
					+ " to " + fileFormat + ": " + output.trim());
			}
			if (target.getParent() != null) {
				Files.createDirectories(target.getParent());
			}
			Files.move(pdf, target, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalStateException("Spire.XLS stand-in: converting " + file.getPath() + " with LibreOffice (soffice) failed: " + e.getMessage(), e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Spire.XLS stand-in: converting " + file.getPath() + " was interrupted", e);
		} finally {
			if (work != null) {
				try (Stream<Path> paths = Files.walk(work)) {
					paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
				} catch (IOException ignored) {
					// 临时目录清理失败不影响转换结果
				}
			}
		}
	}

}
