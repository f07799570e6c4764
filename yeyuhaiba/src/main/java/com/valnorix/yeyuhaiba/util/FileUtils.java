/*
 * Recursive helpers that measure and delete a directory tree.
 */
package com.valnorix.yeyuhaiba.util;

import java.io.File;

public class FileUtils {

    //文件夹大小（字节）
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file or a path that cannot be listed, so that
            // path counts as a single file of its own length.
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    //删除文件夹下的文件，deleteThisPath为true时连同文件夹本身
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        // Children go first because a directory must be empty before it can be deleted; the folder
        // itself is kept unless deleteThisPath is true, while a plain file is deleted either way.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
