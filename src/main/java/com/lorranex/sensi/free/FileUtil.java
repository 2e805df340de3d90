/*
 * Writes a string to a file, creating any missing parent folders and replacing the old content,
 * and deletes a file or a whole folder tree depth first; an IOException is only printed.
 */
package com.lorranex.sensi.free;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
	
	public static void writeFile(String path, String str) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try (FileWriter fileWriter = new FileWriter(file, false)) {
			fileWriter.write(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void deleteFile(String path) {
		File file = new File(path);
		if (!file.exists()) return;
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File subFile : files) {
					deleteFile(subFile.getPath());
				}
			}
		}
		// Children are deleted first because a folder that still holds entries is not deleted.
		file.delete();
	}
}
