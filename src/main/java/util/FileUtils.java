/*
 * Checks whether a file-system path exists.
 */
package util;

import java.io.File;

public abstract class FileUtils {

    public static boolean fileExists(String path){
        File file = new File(path);
        return file.exists();
    }

}
