package com.zenvenor.appsorianasf.core.utils.cache_utils;

import com.facebook.FacebookSdk;

import java.io.File;

/**
 * Empties the app's cache folder (images and files kept while browsing).
 */
public class CacheHelper {

    public static void deleteCache() {
        try {
            deleteDir(FacebookSdk.getApplicationContext().getCacheDir());
        } catch (Exception ignored) {
            // a cache that cannot be read now is left for the next call
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
            return dir.delete();
        }
        return dir.isFile() && dir.delete();
    }
}
