/*
 * Robolectric shadow of DexFile: opening does nothing and closing does nothing, so any file name
 * constructs. entries() finds the folder that WeatherApplication's class file was loaded from,
 * walks it, and returns every class file there as a dotted class name.
 */
package com.valrodor.weather;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * The host's dex file. Under Robolectric the app runs from class files, not from an APK's dex, so a DexFile
 * opened on the app's source path lists the classes of the class-path folder that holds the app's classes
 * (target/classes: the app and the library classes the build unpacks there). ARouter's init scans it for its
 * route tables (com.alibaba.android.arouter.routes.*), as it scans the dex on a device. Registered for every
 * test in robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowAppDexFile extends ShadowDexFile {

    /**
     * Nothing is opened, so a path with no dex behind it still constructs, and close has nothing
     * to release.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        // The class file's resource path, for example
        // com/valrodor/weather/WeatherApplication.class; cutting that suffix off the URL path
        // leaves the root folder it was loaded from.
        String self = WeatherApplication.class.getName().replace('.', '/') + ".class";
        URL url = WeatherApplication.class.getClassLoader().getResource(self);
        List<String> names = new ArrayList<>();
        // Only a plain folder is walked; if the class came from a jar (protocol "jar"), the list
        // stays empty.
        if (url != null && "file".equals(url.getProtocol())) {
            String path = url.getPath();
            File root = new File(path.substring(0, path.length() - self.length()));
            collect(root, "", names);
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    /**
     * Depth-first: each folder adds its name and a dot to the package prefix, so
     * root/com/x/A.class becomes com.x.A, and nested classes keep their $ names. listFiles returns
     * null for a folder it cannot read, which is skipped.
     */
    private static void collect(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, pkg + f.getName() + ".", names);
            } else if (f.getName().endsWith(".class")) {
                names.add(pkg + f.getName().substring(0, f.getName().length() - ".class".length()));
            }
        }
    }
}
