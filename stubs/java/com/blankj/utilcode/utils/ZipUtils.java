// Stand-in for the old blankj utilcode ZipUtils (com.blankj.utilcode.utils): lists the entry names of a zip file.
package com.blankj.utilcode.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

    private ZipUtils() {
    }

    /** Names of all entries in the zip; null when zipFile is null. */
    public static List<String> getEntriesNames(File zipFile) throws IOException {
        if (zipFile == null) return null;
        List<String> paths = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                paths.add(entries.nextElement().getName());
            }
        }
        return paths;
    }
}
