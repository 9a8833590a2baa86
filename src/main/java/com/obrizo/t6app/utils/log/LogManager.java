package com.obrizo.t6app.utils.log;

import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.Printer;

/**
 * 初始化文件日志: the configuration and the printers every LogFacade writes through.
 */
public class LogManager {

    public static void init(LogConfiguration configuration, Printer... printers) {
        XLog.init(configuration.config, printers);
    }

    private LogManager() {
    }
}
