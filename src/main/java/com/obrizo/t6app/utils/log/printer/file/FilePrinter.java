package com.obrizo.t6app.utils.log.printer.file;

import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

/**
 * Printer that appends log lines to files in one folder (com.elvishew.xlog's file printer).
 */
public class FilePrinter implements Printer {
    private final Printer printer;

    private FilePrinter(Printer printer) {
        this.printer = printer;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        printer.println(logLevel, tag, msg);
    }

    public static class Builder {
        private final com.elvishew.xlog.printer.file.FilePrinter.Builder builder;

        public Builder(String folderPath) {
            builder = new com.elvishew.xlog.printer.file.FilePrinter.Builder(folderPath);
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            builder.fileNameGenerator(fileNameGenerator);
            return this;
        }

        public FilePrinter build() {
            return new FilePrinter(builder.build());
        }
    }
}
