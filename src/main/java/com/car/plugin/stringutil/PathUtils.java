package com.car.plugin.stringutil;

import java.io.File;

public class PathUtils {

    /**
     * Ensures that the given path ends with the {@link java.io.File#separator FileSystem separator} character.
     *
     * If the path is <code>null</code> or empty it is converted to the root path.
     *
     * @param path
     *            the path to be checked
     *
     * @return the given path ending with the {@link java.io.File#separator FileSystem separator} character;
     *         guaranteed to not be <code>null</code>.
     */
    public static String ensureTrailingSeparator(String path) {
        if (StringUtils.isEmpty(path)) {
            path = File.separator;
        } else if (path.charAt(path.length() - 1) != File.separatorChar) {
            path += File.separatorChar;
        }
        return path;
    }
}
