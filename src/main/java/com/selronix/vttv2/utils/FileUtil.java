package com.selronix.vttv2.utils;

/**
 * File name parts of a path.
 */
public class FileUtil {

    /** "/a/b/123.jpg" gives "123.jpg". */
    public static String getFileNameWithExt(String path) {
        // Without a slash the whole path is returned, because lastIndexOf gives -1.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** "/a/b/123.jpg" gives "123". */
    public static String getFileName(String path) {
        String name = getFileNameWithExt(path);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot whole: ".nomedia" stays ".nomedia".
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
