/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.car.plugin.update.download;

class DownloadPlaceholder {
    // 占位类，目前无功能
}
