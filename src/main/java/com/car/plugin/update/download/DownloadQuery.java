/*
 * Reads a single download's row from the system DownloadManager by ID, either as a progress triple
 * or as one integer column. Each query closes its cursor in finally, and a missing row yields
 * default values instead of an error.
 */
package com.car.plugin.update.download;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;

public class DownloadQuery {
    private DownloadManager manager; // 下载管理器
    /**
     * The downloads provider URI the controller watches for progress changes.
     */
    public static final Uri DOWNLOAD_URI = Uri.parse("content://downloads/my_downloads"); // 下载内容URI

    private static boolean sInitialized = false;
    private static boolean sChecked = false;
    private static Method sQueryMethod = null;
    private static Method sRemoveMethod = null;

    public DownloadQuery(DownloadManager downloadManager) {
        this.manager = downloadManager;
    }

    public int getStatus(long downloadId) {
        return getIntColumn(downloadId, "status"); // 获取下载状态
    }

    /**
     * Returns {bytes so far, total size, status}; with no matching row this is {-1, -1, 0}.
     */
    public int[] queryProgress(long downloadId) {
        int status = 0; // 默认状态
        int progress = -1; // 默认进度
        int extra = -1; // 默认文件大小

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId); // 按ID过滤
        Cursor cursor = null;
        try {
            cursor = manager.query(query); // 执行查询
            if (cursor != null && cursor.moveToFirst()) {
                // These two columns use getColumnIndexOrThrow, so a missing column throws out of
                // the method after the cursor closes.
                int completed = cursor.getInt(cursor.getColumnIndexOrThrow("bytes_so_far")); // 已下载字节
                int total = cursor.getInt(cursor.getColumnIndexOrThrow("total_size")); // 总字节
                status = cursor.getInt(cursor.getColumnIndex("status")); // 状态
                progress = completed;
                extra = total;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new int[]{progress, extra, status}; // 返回结果数组
    }

    private int getIntColumn(long downloadId, String columnName) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        // Stays -1 when no row matches the ID.
        int result = -1;
        Cursor cursor = null;
        try {
            cursor = manager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex(columnName)); // 按列名获取整数值
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
