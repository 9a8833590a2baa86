package com.obrizo.t6app.utils.log.printer.file.naming;

import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

/**
 * One log file a day, named yyyy-MM-dd: the name FileUtils.cleanExpiredFiles parses back.
 */
public class LogFileNameGenerator extends DateFileNameGenerator {
}
