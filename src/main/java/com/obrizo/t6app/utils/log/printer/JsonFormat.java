package com.obrizo.t6app.utils.log.printer;

import com.elvishew.xlog.printer.AndroidPrinter;

/**
 * Printer that writes the file logger's lines to Logcat as well.
 */
public class JsonFormat extends AndroidPrinter {
}
