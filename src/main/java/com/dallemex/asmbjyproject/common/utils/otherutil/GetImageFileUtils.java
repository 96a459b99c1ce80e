/*
 * Turns a path into a File only when the path names an existing regular file. Directories, missing
 * paths, null and "" give null, and the video variant applies the same check.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import java.io.File;

/**
 * 路径转文件；路径为空或文件不存在时返回 null
 */
public class GetImageFileUtils {

    public static File ImagePathtoFile(String path) {
        if (StringUtils.isEmpty(path))
            return null;
        File file = new File(path);
        return file.isFile() ? file : null;
    }

    public static File videoPathtoFile(String path) {
        return ImagePathtoFile(path);
    }
}
