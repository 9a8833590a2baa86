package com.obrizo.t6app.utils.logUtil.formatter;

/**
 * Common contract for turning one value of type T into log text.
 */
public interface Formatter<T> {
    /**
     * 格式化
     * @param data 要格式化的数据
     * @return 格式化后的结果
     */
    String format(T data);
}
