/*
 * Builds paths under the app files directory for city data and unpacks the bundled city_json.zip
 * asset when its extracted JSON files are not all present. The extracted files live in
 * checkCache/Assets, while cityCachePath points one level up in checkCache, at a separate file
 * that callers read first.
 */
package com.valrodor.weather.modules.city.add.repository.cache;

import android.content.Context;

import io.FileUtil;

import java.io.File;

public class CityFileCache {
    // 解压城市json
    public static void ensureCityFiles(Context context) {
        File file = new File(cityV3JsonPath(context));
        File scenicFile = new File(scenicJsonPath(context));
        File shareDoc = new File(shareDocJsonPath(context));
        // All three extracted files present means an earlier unzip finished, so nothing is redone;
        // a partial set is deleted so the unzip starts from an empty folder.
        if (file.exists() && scenicFile.exists() && shareDoc.exists()) {
            return;
        }

        if (file.exists()) {
            file.delete();
        }

        if (scenicFile.exists()) {
            scenicFile.delete();
        }

        if (shareDoc.exists()) {
            shareDoc.delete();
        }

        try {
              File tmpFile = new File(FileUtil.getFilesDirPath(context) + "/checkCache/Assets/city_json.zip");
              File parent = tmpFile.getParentFile();
              if (parent != null && !parent.exists()) {
                  parent.mkdirs();
              }
              // An empty placeholder is created before the copy; if creation fails the method
              // returns without extracting, leaving the JSON files absent.
              if (!tmpFile.exists()) {
                  boolean res = tmpFile.createNewFile();
                  if (!res) {
                      return;
                  }
              }
              // Copies the asset over the placeholder, then unzips it into the Assets folder that
              // cityV3JsonPath and the other paths point into; any failure is only printed.
              FileUtil.copyAsset(context, "city_json.zip", FileUtil.getFilesDirPath(context) + "/checkCache/Assets/city_json.zip");
              FileUtil.unzip(FileUtil.getFilesDirPath(context) + "/checkCache/Assets/city_json.zip", FileUtil.getFilesDirPath(context) + "/checkCache/Assets/");

        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    public static String cityV3JsonPath(Context context) {
        return FileUtil.getFilesDirPath(context) + "/checkCache/Assets/city_v3.json";
    }

    public static String cityCachePath(Context context) {
        return FileUtil.getFilesDirPath(context) + "/checkCache/city_v3.json";
    }

     public static String scenicJsonPath(Context context) {
        return FileUtil.getFilesDirPath(context) + "/checkCache/Assets/scenic_v3.json";
     }

     public static String shareDocJsonPath(Context context) {
        return FileUtil.getFilesDirPath(context) + "/checkCache/Assets/sharedoc_v3.json";
     }
}
