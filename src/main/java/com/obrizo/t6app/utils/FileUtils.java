/*
 * Local file helpers for four jobs: deleting single files or whole directory trees, reading a file
 * into memory, streaming a download body into a resumable file, and pruning date-named files from
 * a folder. The path-based deletes go through toFile, which maps null or whitespace-only paths to
 * null, so the delete helpers then return false. downloadFile saves its byte offset after each
 * written chunk and polls App.getDownloadState() between chunks, so pause and cancel take effect
 * at chunk boundaries. initDirectory either creates the folder or passes it to cleanExpiredFiles.
 */
package com.obrizo.t6app.utils;

import android.content.Context;

import com.obrizo.t6app.App;
import com.obrizo.t6app.network.DownLoadFileCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

/**
 * 文件类操作工具类
 */
public class FileUtils {
	/**
	 * 根据文件路径删除文件夹
	 */
	public static boolean deleteByPath(String filePath) {
		File file = toFile(filePath);
		return deleteRecursively(file);
	}

	/**
	 * A missing file counts as success. A directory is left alone and gives false.
	 */
	public static boolean deleteFileIfExists(File file) {
		if (file == null) return false;
		if (!file.exists()) return true;
		if (!file.isFile()) return false;
		return file.delete();
	}

	public static File toFile(final String pathname) {
		return isBlank(pathname)?null:new File(pathname);
	}

	private static boolean isBlank(final String str) {
		if (str == null) return true;

		final int len = str.length();
		for (int i = 0; i < len; i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null, not an empty array, when the file can't be opened or read. Chunks of 1024
	 * bytes are appended until read returns -1.
	 */
	public static byte[] readBytes(String filePath) {
		File file = new File(filePath);
		byte[] buffer = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			FileInputStream fis = new FileInputStream(file);
			try {
				byte[] b = new byte[1024];
				int j;
				while ((j = fis.read(b)) != -1) {
					bos.write(b, 0, j);
				}
			} finally {
				fis.close();
			}
			bos.close();
			buffer = bos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer;
	}

	/**
	 * Only directories are deleted: a plain file gives false and a missing path gives true.
	 * Deletion stops at the first child that fails, so a false result can leave the tree partly
	 * removed.
	 */
	public static boolean deleteRecursively(File rootFile) {
		if (rootFile == null) {
			return false;
		} else if (!rootFile.exists()) {
			return true;
		} else if (!rootFile.isDirectory()) {
			return false;
		} else {
			File[] children = rootFile.listFiles();
			if (children != null && children.length != 0) {
				for (File child : children) {
					if (child.isFile()) {
						if (!child.delete()) {
							return false;
						}
					} else if (child.isDirectory() && !deleteRecursively(child)) {
						return false;
					}
				}
			}
			return rootFile.delete();
		}
	}

	public static boolean deleteImageByPath(String filePath) {
		App.logger.info("删除的图片路径:" + filePath);
		File file = toFile(filePath);
		return deleteFileIfExists(file);
	}

	public static void downloadFile(Context context,String storeKey, long startPos, ResponseBody body, String fileFolderPath, String fileName,
									DownLoadFileCallBack callback) {
		int progress = 0;
		// Starts at startPos so a resumed download counts the bytes already on disk. The running
		// total is stored under storeKey after every chunk, which gives the next call its resume
		// offset.
		long currentLength = startPos;
		RandomAccessFile raf = null;
		InputStream is = null;
		try {
			// Chunks are up to 512000 bytes, which also sets how often the state, progress and
			// stored offset are checked.
			byte[] buffer = new byte[512000];
			int len;
			long allL = body.contentLength();
			is = body.byteStream();
			//保存
			File newFile = new File(fileFolderPath, fileName);
			File fileFolder = new File(fileFolderPath);
			if (!fileFolder.exists()) {
				fileFolder.mkdirs();
			}
			//随机读写的句柄
			raf = new RandomAccessFile(newFile, "rwd");
			//从当前指针写文件
			if (startPos == 0) {
				// Only a fresh download pre-sizes the file to the full length, or empties it when the
				// length is unknown. That keeps raf.length() equal to the total for the percentage below.
				raf.setLength(allL >= 0 ? allL : 0);
			}
			// Writing resumes at the saved offset instead of overwriting from the start.
			raf.seek(startPos);
			while ((len = is.read(buffer)) != -1) {
				// 118: 下载中, 119: 暂停, -1: 取消
				if(App.getDownloadState() == 118){
					raf.write(buffer, 0, len);
					currentLength += len;
					PreferenceUtils.putPreference(context,storeKey,currentLength);
					// Example: a 1,000,000-byte file with currentLength 250,000 gives 25. Progress
					// is reported only when it is above 0 and differs from the last value.
					int newProgress = (int) ((currentLength * 100) / raf.length());
					if (newProgress > 0 && newProgress != progress) {
						callback.onProgress(newProgress);
					}
					progress = newProgress;
				}else if(App.getDownloadState() == 119){
					callback.onPause();
					return;
				}else if(App.getDownloadState() == -1){
					callback.onCancle();
					return;
				}
			}
			//下载完成
			callback.onCompleted();
		} catch (Exception e) {
			// Any exception, including a failed read mid-stream, goes to onError. The offset saved
			// so far stays stored for a later resume.
			callback.onError(e);
		} finally {
			// raf is closed before is. Failures while closing are only printed.
			try {
				if (raf != null)
					raf.close();
				if (is != null)
					is.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化目录: created when missing, else its expired dated files are cleaned.
	 */
	public static void initDirectory(Context context, String dirPath, boolean isExpiryMode) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		} else {
			cleanExpiredFiles(context, dirPath, isExpiryMode);
		}
	}

	/**
	 * 清理过期文件
	 *
	 * @param isExpiryMode   是否是仅清理过期的模式
	 */
	public static boolean cleanExpiredFiles(Context context,String parentFilePath, boolean isExpiryMode) {
		// Today's date goes through the same millis conversion as the file names, so a file dated
		// today compares equal.
		long currentTime = CommonUtil.parseDateToMillis(CommonUtil.getTodayDate());
		File file = new File(parentFilePath);
		if (!file.exists()) {
			return false;
		} else if (!file.isDirectory()) {
			return false;
		}
		String[] childFileList = file.list();
		File temp;
		long childTime;
		boolean isDelete = false;
		for (int i = 0; i < childFileList.length; i++) {
			// For names containing ".bak", only the part before the first dot is parsed. Other
			// names are parsed whole.
			if (childFileList[i].contains(".bak")) {
				childTime = CommonUtil.parseDateToMillis(childFileList[i].split("\\.")[0]);
			} else {
				childTime = CommonUtil.parseDateToMillis(childFileList[i]);
			}
			//如果解析时间出错,则提示信息,不删除该文件
			if (childTime == 0) {
				ToastUtil.getInstance().showToast(context, "时间格式解析失败!");
				continue;
			}
			//当天的文件或清理过期模式:仅在清理过期模式下删除13天以前的数据
			if (childTime == currentTime || isExpiryMode) {
				// Outcome per mode. With isExpiryMode false, a file dated today is kept and every
				// other parsed file is deleted. With it true, files dated within the last 13 days
				// (1123200000 ms = 13 × 86400000) are kept and older ones deleted. For example, a
				// file dated ten days ago survives expiry mode but not the other mode.
				if (childTime >= currentTime - 1123200000 || !isExpiryMode) {
					continue;
				}
				if (parentFilePath.endsWith(File.separator)) {
					temp = new File(parentFilePath + childFileList[i]);
				} else {
					temp = new File(parentFilePath + File.separator + childFileList[i]);
				}
				// Only regular files are removed; subfolders are skipped. isDelete records that a
				// delete was attempted.
				if (temp.isFile()) {
					temp.delete();
					isDelete = true;
				}
				continue;
			}
			// 删除前一天过的数据
			if (parentFilePath.endsWith(File.separator)) {
				temp = new File(parentFilePath + childFileList[i]);
			} else {
				temp = new File(parentFilePath + File.separator + childFileList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
				isDelete = true;
			}
		}
		// True when at least one file was passed to delete.
		return isDelete;
	}

}
