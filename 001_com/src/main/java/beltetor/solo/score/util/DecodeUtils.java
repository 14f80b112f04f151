package beltetor.solo.score.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 加密曲谱的读取入口。本工程没有曲谱加密的密钥和算法，这里不解密：
 * 把原文件复制成一个临时文件交给读谱（未加密的曲谱照常能读，加密的会在读谱时报格式错误）。
 * 调用方读完后删除这个临时文件。
 */
public class DecodeUtils {

    public static File decryptFile(File file) throws IOException {
        File temp = File.createTempFile("score", ".tmp", file.getParentFile());
        InputStream in = new FileInputStream(file);
        OutputStream out = new FileOutputStream(temp);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
        return temp;
    }
}
