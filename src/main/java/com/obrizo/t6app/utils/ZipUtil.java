/*
 * Extracts a zip archive into a folder entry by entry, and refuses any entry whose path resolves
 * outside that folder.
 */
package com.obrizo.t6app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * 解压zip到目标目录, keeping the entries' folders; false when the zip holds no file.
     */
    public static boolean unzip(String zipPath, String targetDir) throws IOException {
        boolean unzipped = false;
        String basePath = new File(targetDir).getCanonicalPath();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(targetDir, entry.getName());
                String filePath = file.getCanonicalPath();
                // Canonical paths resolve .. and links, so an entry such as ../x fails this check
                // and throws, while files already written stay. The added separator keeps a
                // sibling folder such as out2 from passing for out.
                if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are created because file entries need not be preceded by their directory
                // entries.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    // read returns -1 at the end of the current entry, not of the whole archive.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                // Only file entries count, so an archive holding nothing but folders returns
                // false.
                unzipped = true;
            }
        }
        return unzipped;
    }
}
