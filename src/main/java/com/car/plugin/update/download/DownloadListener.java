/*
 * Receives a download's outcome: a success flag and the file path, empty on failure.
 */
package com.car.plugin.update.download;

public interface DownloadListener {
    void onResult(boolean success, String str);
}
