/*
 * Small working replacement for the Play APK-expansion zip reader (com.android.vending.expansion.zipfile),
 * which no registry serves. It opens the main expansion file and lays patch files over it, entry by entry;
 * only the members the app calls are here.
 */
package com.android.vending.expansion.zipfile;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
    private final Map<String, ZipFile> entries = new HashMap<>();

    public ZipResourceFile(String zipFileName) throws IOException {
        addPatchFile(zipFileName);
    }

    /** Entries of a later file replace those of the same name in earlier ones. */
    public void addPatchFile(String zipFileName) throws IOException {
        ZipFile zip = new ZipFile(zipFileName);
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
            entries.put(e.nextElement().getName(), zip);
        }
    }
}
