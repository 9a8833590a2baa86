/*
 * Stream helpers. closeQuietly closes any number of Closeables, skipping nulls and printing any
 * IOException instead of throwing it. copy pumps an InputStream into an OutputStream and then
 * closes both.
 */
package com.rendarix.library;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
    /**
     * 关闭write or read
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null || closeables.length <= 0) {
            return;
        }
        for(Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void copy(InputStream is, OutputStream os) {
        try {
            // A new 2 MB buffer (1024 * 2048 bytes) is allocated on every call.
            byte[] buffer = new byte[1024 * 2048];
            int len;
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
                os.flush();
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked; the finally block closes both streams whether
            // the copy succeeds or fails.
            throw new RuntimeException(e);
        } finally {
            closeQuietly(is, os);
        }
    }
}
