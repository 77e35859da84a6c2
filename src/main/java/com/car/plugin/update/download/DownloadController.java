/*
 * Drives an APK download through the system DownloadManager and reports progress and completion.
 * register() must run before startDownload, since it creates the manager, the query helper and the
 * progress handler that later calls use; unregister() undoes its two registrations. A content
 * observer and a completion receiver both call refreshProgress, and the receiver also reads
 * downloadId, fileName and listener from this object to report the result.
 */
package com.car.plugin.update.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import com.car.plugin.main.R;
import com.car.plugin.prefs.Preferences;

import java.io.File;

public class DownloadController {
    ProgressHandler handler; // 进度处理器
    DownloadQuery query; // 下载查询
    private DownloadManager downloadManager; // 系统下载管理器
    private ProgressObserver observer; // 进度观察者
    private DownloadReceiver receiver; // 下载接收器
    private Context context; // 上下文
    long downloadId = 0; // 下载ID
    String fileName = "cmcar.apk"; // 默认文件名
    DownloadListener listener; // 下载结果监听器

    public void unregister() {
        context.unregisterReceiver(receiver);
        context.getContentResolver().unregisterContentObserver(observer);
    }

    public void register() {
        // Restoring the saved ID lets the receiver match a download enqueued before this
        // registration.
        downloadId = Preferences.getInstance().getDownloadApkId(); // 获取保存的下载ID
        handler = new ProgressHandler(); // 初始化进度处理器
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE); // 获取下载服务
        query = new DownloadQuery(downloadManager); // 初始化查询

        // The observer is built after the handler because its constructor hands controller.handler
        // to ContentObserver.
        observer = new ProgressObserver(this);
        receiver = new DownloadReceiver(this);

        context.getContentResolver().registerContentObserver(DownloadQuery.DOWNLOAD_URI, true, observer); // 注册内容观察者
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)); // 注册广播接收器
    }

    public DownloadController(Context context) {
        this.context = context;
    }

    public void startDownload(String url, String newFileName, DownloadListener listener) {
        // If the folder cannot be made, nothing is enqueued and the listener is never called.
        if (ensureDirectory()) { // 确保目录存在
            this.listener = listener; // 保存监听器
            fileName = "cmcar_" + newFileName + ".apk"; // 设置文件名

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // This subfolder and fileName must match the path DownloadReceiver rebuilds on
            // success.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "cmcar_" + File.separator + fileName); // 设置下载路径（系统只收标准目录）
            request.setTitle(context.getString(R.string.download_notification_title)); // 设置通知标题
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); // 设置通知可见性
            request.setVisibleInDownloadsUi(false); // 设置下载UI可见性
            request.setMimeType("application/cn.trinea.download.file"); // 设置MIME类型

            downloadId = downloadManager.enqueue(request); // 加入下载队列
            Preferences.getInstance().setDownloadApkId(downloadId); // 保存下载ID
            refreshProgress(); // 刷新进度
        }
    }

    private boolean ensureDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cmcar_"); // 获取外部存储目录
        // Parsed as (exists and is a directory) or mkdirs, so creation is tried only when that
        // check fails.
        return dir.exists() && dir.isDirectory() || dir.mkdirs(); // 检查或创建目录
    }

    final void refreshProgress() {
        int[] progressData = query.queryProgress(downloadId); // 查询进度
        // The message carries bytes so far as arg1, total size as arg2 and the status as obj.
        Message msg = handler.obtainMessage(0, progressData[0], progressData[1], progressData[2]);
        handler.sendMessage(msg); // 发送进度消息
    }
}
