/*
 * Logs to logcat and, for info-style messages and exceptions, to a text file under the app's
 * external files directory. Every file write goes through appendToFile, which queues work on a
 * single-thread executor that appends to a shared StringBuilder and writes it to disk at most once
 * every 20 seconds; a main-thread Handler reposts flushRunnable so throttled text is written
 * later. Error logging goes to logcat only.
 */
package com.valrodor.weather.log;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import io.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppLogger {
    private static final String APP_TAG = "CWeather";
    private static final String FILE_DEBUG = Environment.getExternalStorageDirectory().getAbsolutePath() + "/weatherlog.show";
    private static final String logFilePath = Environment.getExternalStorageDirectory() + "/Android/data/com.valrodor.weather/files/Log/weather_log.txt";
    private static final boolean debugLogEnabled = FileUtil.fileExists(FILE_DEBUG);
    private static boolean enabled = true;
    /**
     * One worker thread with an unbounded queue runs every append task in submission order, so
     * buffer, handler and lastFlushTime are only touched from that thread.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Starts at zero, so the first append finds far more than 20 seconds elapsed and writes
     * immediately.
     */
    private static long lastFlushTime = 0;
    private static StringBuilder buffer = new StringBuilder();
    private static Handler handler = null;
    /**
     * Runs on the main looper and submits an empty append, which goes back through the executor
     * and writes whatever is buffered once the throttle window has passed.
     */
    private static Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            AppLogger.appendToFile("");
        }
    };

    /**
     * 格式化时间戳为可读字符串
     *
     * @param timestamp 时间戳(毫秒)
     * @return 格式化后的时间字符串 (yyyy-MM-dd HH:mm:ss.SSS)
     */
    public static String formatTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public static void logError(String tag, String fmt, Object...args) {
        logErrorWithThrowable(null, tag, fmt, args);
    }

    public static void logErrorWithThrowable(Throwable throwable, String tag, String fmt, Object...args) {
        if (throwable == null) {
            Log.e(buildTag(tag), formatMessage(fmt, args));
        } else {
            Log.e(buildTag(tag), formatMessage(fmt, args), throwable);
        }
    }

    private static String formatMessage(String fmt, Object...args) {
        // With no arguments fmt is returned untouched, so a message like "disk 100% full" is not
        // parsed as a format string.
        if (args.length == 0) {
            return fmt;
        }
        return String.format(fmt, args);
    }

    public static void debug(String tag, String msg) {
        // Logged at logcat info level under the plain app tag with type D, and written to the file
        // like any other info message.
        info("D", tag + ", " + msg);
    }

    /**
     * A warning: logcat at warn level, and the log file like info.
     */
    public static void warn(String tag, String msg) {
        Log.w(buildTag(tag), msg);
        info("W", tag + ", " + msg);
    }

    private static String buildTag(String tag) {
        // A null or empty tag yields just CWeather; the tag Net yields CWeather-Net.
        if (TextUtils.isEmpty(tag)) {
            return APP_TAG;
        }
        return APP_TAG + "-" + tag;
    }

    private static void writeStackTrace(Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        PrintWriter pw = new PrintWriter(stackTrace);
        throwable.printStackTrace(pw);
        // 打印异常的cause
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }

        String error = stackTrace.toString();
        pw.close();
        String date = "[" + formatTime(System.currentTimeMillis()) + "]\n";
        appendToFile("----------------------------------------\n"+date + error + "\n\n");
    }

    public static void info(String type, String msg) {
        Log.i(APP_TAG, type + ", " + msg);
        if (enabled) {
            bufferLog(type, msg);
        }
    }

    public static void logException(Throwable throwable) {
        if (enabled) {
            writeStackTrace(throwable);
        }
    }

    private static void appendToFile(final String finalLog) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                buffer.append(finalLog);
                long now = System.currentTimeMillis();
                // Inside the 20-second window the text stays buffered and a flush is rescheduled
                // for the remaining time: a last flush at 100000 ms and a call at 105000 ms posts
                // flushRunnable with a 15000 ms delay. removeCallbacks keeps only the latest
                // pending flush.
                if (now - lastFlushTime < 20 * 1000) {
                    if (null == handler) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    handler.removeCallbacks(flushRunnable);
                    handler.postDelayed(flushRunnable, 20 * 1000 - (now - lastFlushTime));
                    return;
                }
                lastFlushTime = now;
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                    File file = new File(logFilePath);
                    File dir = file.getParentFile();
                    if (null != dir && !dir.exists()) {
                        dir.mkdirs();
                    }
                    if (file.exists()) {
                        long length = file.length();
                        // Once the file reaches 15 MiB it is deleted and started fresh, not
                        // rotated.
                        if (length >= 15 * 1024 * 1024) {
                            file.delete();
                        }
                    }
                    if (!file.exists()) {
                        if (!file.createNewFile()) {
                            return;
                        }
                    }
                    FileOutputStream output = new FileOutputStream(file, true);
                    OutputStreamWriter writer = new OutputStreamWriter(output);
                    writer.write(buffer.toString());
                    writer.flush();
                    output.flush();
                    writer.close();
                    output.close();
                    // Clearing only after a successful write means text from a failed write or a
                    // failed createNewFile stays buffered for the next flush.
                    buffer.delete(0, buffer.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private static void bufferLog(String type, String msg) {
        String date = "[" + formatTime(System.currentTimeMillis()) + "] ";
        appendToFile(date + type + ": " + msg + "\n");
    }
}
