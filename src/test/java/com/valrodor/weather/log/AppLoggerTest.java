/*
 * Tests AppLogger's file output by reading and setting its private statics through reflection: the
 * log file path, the last flush time and its executor. Before each test the last flush time is set
 * to 0, so the next batch is not held back by the 20 s window. The tests then move the main
 * looper's clock forward in 20 s steps and poll the file in real time until the expected text
 * appears.
 */
package com.valrodor.weather.log;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The batched file log: lines reach weather_log.txt at most once per 20 s; a file of 15 MiB starts again. */
@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {
    private File logFile;

    @Before
    public void windowOpen() throws Exception {
        // logFilePath is read with get(null), so it has to stay a static String field of
        // AppLogger.
        Field path = AppLogger.class.getDeclaredField("logFilePath");
        path.setAccessible(true);
        logFile = new File((String) path.get(null));
        // statics outlive a test in the sandbox: start with no write in the last 20 s
        Field last = AppLogger.class.getDeclaredField("lastFlushTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private String waitForFileWith(String part) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the main looper's clock 20 s forward, a full window, so any batch
            // waiting on the timer falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            if (logFile.exists()) {
                String text;
                try {
                    text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
                } catch (java.nio.file.NoSuchFileException startedAgainMeanwhile) {
                    continue;
                }
                if (text.contains(part)) {
                    return text;
                }
            }
            Thread.sleep(50);
        }
        // After 10 s of real time an empty string is returned, so the caller's contains check
        // fails with the text rather than throwing here.
        return "";
    }

    @Test
    public void aLineLoggedAtAppStartReachesTheLogFile() throws Exception {
        // WeatherApplication.onCreate refreshed the widgets, which logs through AppLogger.warn
        String text = waitForFileWith("W: WidgetActionHandler, ");
        assertTrue(text, text.contains("W: WidgetActionHandler, "));
    }

    @Test
    public void aFileOfFifteenMegabytesIsStartedAgain() throws Exception {
        // let a write still under way from the app's start finish, then open the 20 s window again
        Field executor = AppLogger.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ((java.util.concurrent.ExecutorService) executor.get(null)).submit(() -> { }).get();
        // The window is reopened only after the pending write has drained, so a write from the
        // app's start cannot use up the window before the line below.
        windowOpen();
        logFile.getParentFile().mkdirs();
        try (RandomAccessFile big = new RandomAccessFile(logFile, "rw")) {
            // setLength grows the file to exactly 15 MiB, the limit, without writing any content.
            big.setLength(15L * 1024 * 1024);
        }
        AppLogger.info("I", "after the limit");
        waitForFileWith("after the limit");
        // started again: appended to, the file would be past 15 MiB
        assertTrue(logFile.length() < 15L * 1024 * 1024);
    }
}
