package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LrcParser {
	String tag = "PlayerActivity";
	/**
	 * Scratch entry filled for each timestamp; it is replaced by a new LrcLine right after
	 * insertion, so no list element is reused.
	 */
	private LrcLine currentLine = new LrcLine(this);
	private List lines = new ArrayList();
	
	/**
	 * Returns UTF-16LE, UTF-16BE or UTF-8 when the file starts with the matching byte order mark;
	 * otherwise it scans the rest and returns UTF-8 only after a valid three-byte sequence, else
	 * GBK. An empty file or a read error also gives GBK.
	 */
	public static  String detectCharset(File f) {
		String charset = "GBK";
		byte[] first3Bytes = new byte[3];
		BufferedInputStream bis = null;
		try {
			boolean checked = false;
			bis = new BufferedInputStream(
					new FileInputStream(f));
			int read = bis.read(first3Bytes, 0, 3);
			if (read == -1)
				return charset;
			if (first3Bytes[0] == (byte) 0xFF && first3Bytes[1] == (byte) 0xFE) {
				charset = "UTF-16LE";
				checked = true;
			} else if (first3Bytes[0] == (byte) 0xFE
					&& first3Bytes[1] == (byte) 0xFF) {
				charset = "UTF-16BE";
				checked = true;
			} else if (first3Bytes[0] == (byte) 0xEF
					&& first3Bytes[1] == (byte) 0xBB
					&& first3Bytes[2] == (byte) 0xBF) {
				charset = "UTF-8";
				checked = true;
			}
			// The scan starts after the bytes already read into first3Bytes. It stops and keeps
			// GBK at any byte of 0xF0 or above, a stray continuation byte, or a broken sequence,
			// while ASCII bytes and valid two-byte pairs let it go on. For example C3 A9
			// continues, while E4 B8 AD sets UTF-8.
			if (!checked) {
				while ((read = bis.read()) != -1) {
					// single byte 00~7F
					if (read >= 0xF0)
						break;
					if (0x80 <= read && read <= 0xBF)
						break;
					if (0xC0 <= read && read <= 0xDF) {
						read = bis.read();
						if (0x80 <= read && read <= 0xBF) // 双字节 (0xC0 - 0xDF)
															// (0x80 - 0xBF)
							continue;
						else
							break;
					} else if (0xE0 <= read && read <= 0xEF) {// 也有可能出错，但是几率较小：大于3个字节才能跳出循环，说明都是有效的字符，那么就是UTF-8
						read = bis.read();
						if (0x80 <= read && read <= 0xBF) {
							read = bis.read();
							if (0x80 <= read && read <= 0xBF) {
								charset = "UTF-8";
								break;
							} else
								break;
						} else
							break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bis != null)
					bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return charset;
	}
	
	/**
	 * Converts mm:ss or mm:ss.xx to milliseconds, with the third field counted in hundredths:
	 * 01:23.45 becomes 01@23@45, so (1*60+23)*1000 + 45*10 = 83450. A non-numeric field returns 0.
	 */
	public int parseTime(String timeStr) {
		int time = 0;
		try {
			timeStr = timeStr.replace(":", ".").replace(".", "@");
			String timeData[] = timeStr.split("@"); // 将时、分、秒和毫秒分别存到数组
			int minute = Integer.parseInt(timeData[0]);
			int second = Integer.parseInt(timeData[1]);
			int millisecond = 0;
			if ((timeData.length) > 2) {
				millisecond = Integer.parseInt(timeData[2]);
			}
			time = (minute * 60 + second) * 1000 + millisecond * 10;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		return time;
	}
	
	/**
	 * Returns 0 on success or when a download was started, -1 when the file is missing, -2 on a
	 * read error; name is used only for the cache path of a remote file.
	 */
	public int loadLrc(String name, String filePath) {
		int result = 0; // 0步骤成功， -1没有歌词， -2读取出错
		Log.i(tag, "lrc_path is " + filePath);
		StringBuilder stringBuilder = new StringBuilder(); // 读取出来的LRC文件
		
		// A remote path returns at once: a cached file is loaded recursively, otherwise the result
		// stays 0 and lines fill later when the download task calls back.
		if (filePath!=null && filePath.contains("http://")){
			String loadFile = Environment.getExternalStorageDirectory() + "/easyting/music/" + name + ".lrc";
			
			File loadLrcfile = new File(loadFile);
			if (loadLrcfile.exists()){
				result = loadLrc(name, loadFile);
			}
			else{
				LrcDownloadTask lrcDownloadTask = new LrcDownloadTask(this);
				lrcDownloadTask.execute(new String[]{filePath, name});

			}
			return result;
		}
		
		if (filePath==null){
			filePath = "/sdcard/nolrc";
		}
		File lrcfile = new File(filePath);
		
		if (!lrcfile.exists()) {
			result = -1;
		} else {
			try {
				FileInputStream fis = new FileInputStream(lrcfile);
				String charsetName = detectCharset(lrcfile);
				Log.i(tag, "lrc charset is " + charsetName);
				InputStreamReader lrcIsr = new InputStreamReader(fis,
						charsetName);
				BufferedReader lrcBr = new BufferedReader(lrcIsr);
				String strLine; // 依次读取文件中的每一行
				while ((strLine = lrcBr.readLine()) != null) {
					// Lines holding artist, album, offset, title or author tags are skipped.
					if (!strLine.contains("[ar:") && !strLine.contains("[al:")
							&& !strLine.contains("[offset")
							&& !strLine.contains("[ti:")
							&& !strLine.contains("[by:")) {
						// Brackets become separators, so every field but the last is a timestamp.
						// For example [00:12.00][01:30.50]Hi splits into 00:12.00, 01:30.50 and
						// Hi, giving two entries with text Hi. A bare [00:12.00] leaves one field
						// once split drops the trailing empty string, so it adds nothing.
						strLine = strLine.replace("[", "");
						strLine = strLine.replace("]", "@");
						String splitLrcData[] = strLine.split("@");
						if (splitLrcData.length > 1) {
							for (int i = 0; i < (splitLrcData.length - 1); i++) {
								currentLine
										.setText(splitLrcData[splitLrcData.length - 1]);
								int currentTime = parseTime(splitLrcData[i]);
								currentLine.setTime(currentTime);
								// 插入排序
								int index = 0;
								boolean needInsert = false;
								Iterator it = lines.iterator();
								while (it.hasNext()) {
									LrcLine item = (LrcLine) it.next();
									if (item.getTime() > currentTime) {
										needInsert = true;
										break;
									}
									index++;
								}
								if (needInsert) {
									lines.add(index, currentLine);
								} else {
									lines.add(currentLine);
								}
								currentLine = new LrcLine(this);
							}

						}
					}
					
				}
				lrcBr.close();
				lrcIsr.close();
				fis.close();
				result = 0;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// stringBuilder only holds these error notes, which are logged below.
				stringBuilder.append("No Lrc find!");
				result = -1;
			} catch (IOException e) {
				e.printStackTrace();
				stringBuilder.append("Read Lrc Error!!!");
				result = -2;
			}
			Log.i(tag, "LRC is " + stringBuilder.toString());
		}
		return result;
	}

	public List getLines() {
		return lines;
	}
}
