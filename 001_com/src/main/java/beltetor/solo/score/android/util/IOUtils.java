package beltetor.solo.score.android.util;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.File;

public class IOUtils {

    /**
     * 确保文件所在目录存在
     */
    public static void ensurePathExits(String filePath) {
        if (filePath == null) {
            return;
        }
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception ignore) {
            }
        }
    }
}
