package com.obrizo.t6app.utils.log;

import android.content.Intent;
import android.os.Bundle;

import com.obrizo.t6app.utils.logUtil.formatter.message.object.BundleFormatter;
import com.obrizo.t6app.utils.logUtil.formatter.message.object.IntentFormatter;
import com.obrizo.t6app.utils.logUtil.formatter.message.throwable.DefaultThrowableFormatter;
import com.obrizo.t6app.utils.logUtil.formatter.stacktrace.DefaultStackTraceFormatter;
import com.obrizo.t6app.utils.logUtil.formatter.thread.DefaultThreadFormatter;

/**
 * 文件日志配置: log级别与TAG, over com.elvishew.xlog; throwables, threads, stack traces,
 * Bundles and Intents are formatted by the app's own formatters (utils.logUtil.formatter).
 */
public class LogConfiguration {
    final com.elvishew.xlog.LogConfiguration config;

    private LogConfiguration(com.elvishew.xlog.LogConfiguration config) {
        this.config = config;
    }

    public static class Builder {
        private final com.elvishew.xlog.LogConfiguration.Builder builder = new com.elvishew.xlog.LogConfiguration.Builder();

        public Builder logLevel(int logLevel) {
            builder.logLevel(logLevel);
            return this;
        }

        public Builder tag(String tag) {
            builder.tag(tag);
            return this;
        }

        public LogConfiguration build() {
            return new LogConfiguration(builder
                    .throwableFormatter(new DefaultThrowableFormatter()::format)
                    .threadFormatter(new DefaultThreadFormatter()::format)
                    .stackTraceFormatter(new DefaultStackTraceFormatter()::format)
                    .addObjectFormatter(Bundle.class, new BundleFormatter()::format)
                    .addObjectFormatter(Intent.class, new IntentFormatter()::format)
                    .build());
        }
    }
}
