/*
 * Sink for downloaded bytes; any nonzero return from write aborts the download with that code.
 */
package com.car.plugin.update;

interface ChunkHandler {
    int write(byte[] data, int length);
}
