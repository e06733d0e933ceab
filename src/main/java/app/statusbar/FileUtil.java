/*
 * Singleton that returns a File for a directory path and creates any missing directories first.
 */
package app.statusbar;

import java.io.File;

public final class FileUtil {
    public static final FileUtil INSTANCE = new FileUtil();

    private FileUtil() {
    }

    /**
     * The directory at path, created with its parents when it does not exist yet.
     */
    public final File getDirectory(String path) {
        File dir = new File(path);
        // An existing path is returned as is, even when it is a plain file.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
