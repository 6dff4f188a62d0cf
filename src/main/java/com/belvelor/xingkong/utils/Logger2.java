/*
 * Wraps Android's Log with a per-level on/off flag and a tag naming the caller's class, method and
 * line; info splits long text into 2000-character pieces.
 */
package com.belvelor.xingkong.utils;

import android.text.TextUtils;
import android.util.Log;

public class Logger2 {

	public static String tagPrefix = "--------";

	public static boolean debugEnabled = true;
	public static boolean infoEnabled = true;
	public static boolean warnEnabled = true;
	public static boolean errorEnabled = true;

	public static void debug(String msg) {
		if (debugEnabled)
			Log.d(buildTag(), msg);
	}

	public static void error(String msg) {
		if (errorEnabled)
			Log.e(buildTag(), msg);
	}

	private static String buildTag() {
		// The fixed index only names the right frame when buildTag is called directly from one of
		// the public log methods; adding a wrapper in between would name the wrong frame.
		StackTraceElement element = Thread.currentThread().getStackTrace()[4];
		String className = element.getClassName();
		className = className.substring(className.lastIndexOf(".") + 1);
		String tag = String
				.format("%s.%s(L:%d)", className,
						element.getMethodName(),
						element.getLineNumber());
		if (!TextUtils.isEmpty(tagPrefix))
			tag = tagPrefix + ":" + tag;
		return tag;
	}

	public static void info(String msg) {
		if (infoEnabled) {
			String tag = buildTag();
			int max = msg.length();
			int pos = 0;
			int next = 0;
			int chunkSize = Logger2.chunkSize;

			// Each pass logs up to a growing end index: a 4500-character message logs [0,2000),
			// then [2000,4000), then [4000,4500); after 100 passes any remaining text is not
			// logged.
			for (int i = 0; i < 100; i++) {
				if (max > chunkSize) {
					Log.i(tag, msg.substring(pos, chunkSize));
					pos = chunkSize;
					next = chunkSize + Logger2.chunkSize;
					chunkSize = next;
				} else {
					Log.i(tag, msg.substring(pos, max));
					break;
				}
			}
		}
	}

	public static void warn(String msg) {
		if (warnEnabled)
			Log.w(buildTag(), msg);
	}

	private static int chunkSize = 2000;
}
