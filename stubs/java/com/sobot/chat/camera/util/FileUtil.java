// Stand-in for the Sobot chat SDK utils (com.sobot.chat: the app borrows its small helpers): deletes a file.
package com.sobot.chat.camera.util;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes the file at path; true when it is gone afterwards. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
