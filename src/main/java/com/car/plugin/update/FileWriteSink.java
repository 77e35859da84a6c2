/*
 * Download chunk handler that appends each received block to a file stream opened and closed by
 * the caller, and returns a status code after each write.
 */
package com.car.plugin.update;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * handler that writes downloaded data into a file
 */
class FileWriteSink implements ChunkHandler {
    final FileOutputStream fos;
    final UpdateCheckTask task;

    FileWriteSink(UpdateCheckTask task, FileOutputStream fos) {
        this.task = task;
        this.fos = fos;
    }

    @Override
    public int write(byte[] data, int len) {
        // Result is 6 when the write throws, 2 while the owning task reports running, and 0
        // otherwise.
        int ret = 0;
        try {
            fos.write(data, 0, len);
        } catch (IOException e) {
            return 6;
        }
        if (task.isRunning()) {
            ret = 2;
        }
        return ret;
    }
}
