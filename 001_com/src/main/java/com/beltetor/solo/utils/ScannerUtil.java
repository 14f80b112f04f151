/*
 * Reads a whole text file as UTF-8 into one string, or returns an empty string when the path does
 * not exist.
 */
package com.beltetor.solo.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

public class ScannerUtil {

    public static String scanFromFile(String filePath) {
        StringBuilder jsonStr = null;
        Scanner sc = null;
        File file = new File(filePath);
        if (file.exists()) {
            try {
                jsonStr = new StringBuilder();
                // Lines are joined with their line breaks dropped; for example, a file with the
                // lines "{" and "}" gives "{}". If a FileNotFoundException occurs after the
                // existence check, the text read so far is returned, which is empty.
                sc = new Scanner(file, "utf-8");
                while(sc.hasNextLine()){
                    jsonStr.append(sc.nextLine());
                }
            } catch (FileNotFoundException e) {

            }finally {
                if (sc != null) {
                    sc.close();
                }
            }
            return jsonStr.toString();
        } else {
            return "";
        }
    }

}
