// Stand-in for gpuimage-plus's FileUtil (its camera and renderer are not rebuilt here): the folder the
// recorder writes to, and a text file writer.
package org.wysaid.myUtils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

    /** The library's folder on the external storage, made when first asked for. */
    public static String getPath() {
        File folder = new File(Environment.getExternalStorageDirectory(), "libCGE");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static boolean saveTextContent(String text, String filename) {
        try (FileWriter writer = new FileWriter(filename)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            Log.e("FileUtil", "Can not save " + filename, e);
            return false;
        }
    }
}
