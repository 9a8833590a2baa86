package com.obrizo.t6app.utils;

/**
 * 图片压缩配置: the largest size, in MB, that PhotoUtils lets a compressed picture keep.
 */
public class CompressConfig {
    private final int maxSizeMb;

    public CompressConfig(int maxSizeMb) {
        this.maxSizeMb = maxSizeMb;
    }

    public long getMaxSizeBytes() {
        return maxSizeMb * 1024L * 1024L;
    }
}
