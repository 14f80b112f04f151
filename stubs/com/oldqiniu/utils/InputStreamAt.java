// Stand-in for the repackaged old Qiniu upload SDK (com.oldqiniu.utils.InputStreamAt): a source to upload.
package com.oldqiniu.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class InputStreamAt {

    public abstract long length();

    public abstract void close();

    public static class FileInput extends InputStreamAt {
        private final File file;
        private RandomAccessFile raf;

        public FileInput(File file) throws FileNotFoundException {
            this.file = file;
            this.raf = new RandomAccessFile(file, "r");
        }

        public static FileInput fromFile(File file) throws FileNotFoundException {
            return new FileInput(file);
        }

        public File getFile() {
            return file;
        }

        @Override
        public long length() {
            return file.length();
        }

        @Override
        public void close() {
            try {
                if (raf != null) {
                    raf.close();
                    raf = null;
                }
            } catch (IOException ignored) {
            }
        }
    }
}
