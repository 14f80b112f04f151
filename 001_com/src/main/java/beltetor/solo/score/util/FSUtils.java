package beltetor.solo.score.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FSUtils {

    public static boolean isObjectNotNull(Object obj) {
        return obj != null;
    }

    /**
     * 任意一个为 null 即为 true
     */
    public static boolean isObjOrObjNull(Object a, Object b) {
        return a == null || b == null;
    }

    public static boolean isObjOrObjNull(Object a, Object b, Object c) {
        return a == null || b == null || c == null;
    }

    /**
     * 文件的 MD5（小写十六进制），读失败返回 null
     */
    public static String getMd5ByFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                digest.update(buf, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            MLog.d(MLog.TAG_EXCEPTION, "FSUtils->getMd5ByFile " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
            }
        }
    }
}
