/*
 * Static file helpers for an Android app: copying a bundled asset to a file, checking and creating
 * paths, reading a whole file as UTF-8 text and extracting a zip archive. copyAsset streams
 * through copyStream, and unzip relies on canonicalBase to work out the directory that every entry
 * must resolve inside. No state is kept between calls.
 */
package io;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class FileUtil {

    /**
     * Opens the destination before the asset, so a missing asset still leaves an empty file at
     * filePathTo; both streams are closed in finally and any IOException propagates, so true is
     * returned only when the copy succeeded.
     */
    public static boolean copyAsset(Context context, String assetSourcePath, String filePathTo) throws IOException {
        InputStream assetIn = null;
        OutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(filePathTo);
            assetIn = context.getAssets().open(assetSourcePath);
            copyStream(assetIn, fileOut);
        } finally {
            if (fileOut != null) {
                fileOut.close();
            }
            if (null != assetIn) {
                assetIn.close();
            }
        }
        return true;
    }

    /**
     * Copies in 1024-byte chunks until read reports zero or fewer bytes, which covers end of
     * stream (-1), then flushes; closing either stream is left to the caller.
     */
    private static boolean copyStream(InputStream in, OutputStream out) throws IOException {
        int len;
        byte[] buffer = new byte[1024];
        while (true) {
            len = in.read(buffer);
            if (len <= 0) {
                break;
            }
            out.write(buffer, 0, len);
        }
        out.flush();
        return true;
    }


    public static String getFilesDirPath(@NonNull Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Null or empty paths count as missing without touching the file system.
     */
    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * A path with no parent component, such as a bare file name, yields null and nothing is
     * created; mkdirs creates every missing ancestor.
     */
    public static final void ensureParentDirectory(String filePath) {
        File pFile = new File(filePath).getParentFile();
        if (pFile != null && !pFile.exists()) {
            pFile.mkdirs();
        }
    }

    /**
     * Sizes the buffer from available() and reads once, decoding as UTF-8; any exception,
     * including a missing file, is logged and the initial result is returned instead of being
     * thrown.
     */
    public static String readFileToString(String filePath) throws IOException {
        ensureParentDirectory(filePath);
        String res = "";
        try {
            FileInputStream fin = new FileInputStream(filePath);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = new String(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            Log.d("FileUtil", "readFileSdcardFile:" + e.toString());
        }
        return res;
    }

    /**
     * Walks entries with a ZipInputStream but reads each entry's bytes through a separate ZipFile
     * on the same archive; a null or empty zipPath does nothing and returns true.
     */
    public static boolean unzip(String zipPath, final String outDir) throws IOException {
        File file = !TextUtils.isEmpty(zipPath) ? new File(zipPath) : null;
        if (file != null) {
            ZipInputStream inZip = new ZipInputStream(new FileInputStream(file));
            ZipEntry zipEntry;
            try {
                // An archive with no entries skips extraction but is still deleted afterwards.
                zipEntry = inZip.getNextEntry();
                if (zipEntry != null) {
                    String szName;
                    String basePath = canonicalBase(outDir);
                    ZipFile zipFile = new ZipFile(file);
                    do {
                        szName = zipEntry.getName();
                        // The entry name is appended to outDir as a plain string, so with outDir
                        // /data/out and entry a.txt the target is /data/outa.txt, which
                        // canonicalBase accounts for.
                        File targetFile = new File(outDir + szName);
                        // Adding the separator first lets a target equal to the base pass; with
                        // base /data/out/, entry ../x resolves to /data/x/ and throws before
                        // anything is written for it.
                        if (!(targetFile.getCanonicalPath() + File.separator).startsWith(basePath)) {
                            zipFile.close();
                            throw new IOException("Zip entry outside output directory: " + szName);
                        }
                        if (zipEntry.isDirectory()) {
                            targetFile.mkdirs();
                        } else {
                            // Parents are created here because a file entry may come before, or
                            // without, an entry for its directory.
                            if (!targetFile.getParentFile().exists()) {
                                targetFile.getParentFile().mkdirs();
                            }
                            if (!targetFile.exists()) {
                                targetFile.createNewFile();
                            }

                            InputStream is = zipFile.getInputStream(zipEntry);
                            FileOutputStream fos = new FileOutputStream(targetFile);
                            int len = 0;
                            byte[] buf = new byte[1024];
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.close();
                            is.close();
                        }
                        zipEntry = inZip.getNextEntry();
                    } while (zipEntry != null);

                    zipFile.close();
                }
                // the archive is removed only after a complete extraction
                file.delete();
            } finally {
                inZip.closeEntry();
                inZip.close();
            }
        }
        return true;
    }

    /**
     * Null or empty outDir means the current directory; without a trailing separator the last
     * segment acts as a file-name prefix, so /data/out gives /data/ while /data/out/ gives
     * /data/out/, and the result always ends with a separator.
     */
    private static String canonicalBase(String outDir) throws IOException {
        String dir = outDir == null ? "" : outDir;
        File base = new File(dir.isEmpty() ? "." : dir).getAbsoluteFile();
        if (!dir.isEmpty() && !dir.endsWith("/") && !dir.endsWith(File.separator)) {
            base = base.getParentFile();
        }
        String path = base.getCanonicalPath();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

}
