/*
 * Keeps one shared cache directory for downloaded update files and names each cache entry by the
 * MD5 hex of a string key. prepareDir has to run first, because it sets the directory that
 * getCachePath and isValidCache put in front of every name. It also clears leftover .tmp files and
 * stale entries. Callers hash a key with md5, build the full path with getCachePath, and check a
 * stored file with isValidCache. That check deletes any file that fails on size or MD5, so the
 * next lookup downloads it again.
 */
package com.car.plugin.update;

import com.car.plugin.stringutil.PathUtils;
import com.car.plugin.stringutil.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * 缓存文件管理类
 */
class CacheManager {

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls all get the same
     * object.
     */
    private static CacheManager instance;

    /**
     * Cache root, always ending in a path separator so that names can be appended by plain
     * concatenation; it is null until prepareDir runs.
     */
    private String cacheDir;

    public synchronized static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * Creates the directory tree if needed, then deletes every .tmp entry whatever its age and
     * every other entry last modified more than two days ago; any exception during this sweep is
     * swallowed.
     */
    void prepareDir(String dir) {
        cacheDir = PathUtils.ensureTrailingSeparator(dir);
        new File(cacheDir).mkdirs();

        try {
            long now = System.currentTimeMillis();
            File root = new File(cacheDir);
            File[] files = root.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    if (name.endsWith(".tmp")) {
                        file.delete();
                    } else {
                        // 删除两天前的缓存文件
                        if (file.lastModified() < now - 2 * 24 * 3600 * 1000) {
                            // The cutoff is 2 * 24 * 3600 * 1000 = 172,800,000 ms before now,
                            // which still fits in an int.
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 缓存策略，根据md5来获取一个文件名
     */
    String md5(String value) {
        // Result is the hex of the MD5 over the UTF-8 bytes of value, or null if getting the
        // digest or encoding throws.
        String ret = null;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(value.getBytes("UTF-8"));
            ret = StringUtils.toHex(msgDigest.digest());
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    /**
     * 检查本地缓存文件的大小和md5是否正确
     */
    boolean isValidCache(String file, int size, String md5) {
        // A cache entry is valid only if it exists, its length equals size exactly, an expected
        // MD5 is given and the file's MD5 matches it ignoring case; with an empty md5 the check
        // always fails, so an existing file is deleted and has to be fetched again.
        boolean ret = false;
        File cacheFile = new File(cacheDir + file);
        if (cacheFile.exists() && cacheFile.length() == size && !StringUtils.isEmpty(md5)) {
            String fileMd5 = computeFileMd5(cacheFile);
            if (!StringUtils.isEmpty(fileMd5)) {
                ret = fileMd5.equalsIgnoreCase(md5);
            }
        }
        if (!ret && cacheFile.exists()) {
            // 非法cache：将cache文件删除,保证不会产生错误的更新
            cacheFile.delete();
        }
        return ret;
    }

    String getCachePath(String name) {
        return cacheDir + name;
    }

    /**
     * Hashes the file in 4096-byte blocks and returns the hex digest, or null if opening or
     * reading fails; the stream is closed on every path.
     */
    private String computeFileMd5(File file) {
        FileInputStream fis = null;

        byte[] buf = new byte[4096];
        MessageDigest msgDigest = null;
        int len = 0;

        String ret = null;

        try {
            fis = new FileInputStream(file);

            msgDigest = MessageDigest.getInstance("MD5");
            while ((len = fis.read(buf, 0, buf.length)) > 0) {
                msgDigest.update(buf, 0, len);
            }
            ret = StringUtils.toHex(msgDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }
}
