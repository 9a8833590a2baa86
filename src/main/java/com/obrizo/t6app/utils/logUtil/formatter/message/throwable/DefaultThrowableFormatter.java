/*
 * Turns a Throwable into text by handing it entirely to ThrowableUtil.stackTraceToString, so the
 * output layout and null handling are decided there.
 */
package com.obrizo.t6app.utils.logUtil.formatter.message.throwable;

import com.obrizo.t6app.utils.logger.internal.util.ThrowableUtil;

public class DefaultThrowableFormatter implements ThrowableFormatter {

    /**
     * 格式化为字符串
     * @param throwable 要格式化的Throwable对象
     * @return 格式化后的结果
     */
    @Override
    public String format(Throwable throwable) {
        return ThrowableUtil.stackTraceToString(throwable);
    }
}
