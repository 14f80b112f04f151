/*
 * Stores strings as lines in a file and reads a file back as one JSONObject per line.
 * writeStringToFile creates the parent folders and the file when missing, then appends the string
 * plus CRLF. getJsonFormFile parses line by line. Neither method throws IOExceptions; failures are
 * printed or swallowed.
 */
package com.beltetor.partner.utils

import android.text.TextUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader

import org.json.JSONObject

object JSONFileUtil {


    fun writeStringToFile(str: String, path: String) {

        val file = File(path)

        // An empty path skips all writing.
        if (!TextUtils.isEmpty(path)) {
            if (!file.exists()) {
                try {
                    if (!file.parentFile.exists()) {
                        file.parentFile.mkdirs()
                    }
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            val fileWriter: FileWriter?
            try {
                // Opened in append mode, so each call adds one line after the existing content.
                fileWriter = FileWriter(path, true)
                fileWriter.write(str)
                fileWriter.write("\r\n")
                fileWriter.flush()
                fileWriter.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The list holds JSONObject values. A missing file gives an empty list.
     */
    fun getJsonFormFile(path: String): MutableList<Any> {

        var fis: FileInputStream? = null
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null

        val dataList = mutableListOf<Any>()
        try {
            fis = FileInputStream(path)
            isr = InputStreamReader(fis, "UTF-8")
            br = BufferedReader(isr)
            while (true) {
                // readLine removes the CRLF written above, so each written string comes back as
                // one line, if it had no line breaks.
                val s = br.readLine() ?: break
                // A line that is blank or not JSON throws here. The catch then closes the streams
                // and returns the objects parsed before it.
                val data = JSONObject(s)

                dataList.add(data)
            }
            br.close()
            isr.close()
            fis.close()
        } catch (e: Exception) {
            try {
                br?.close()
                isr?.close()
                fis?.close()
            } catch (ignored: IOException) {
            }
            return dataList
        }

        return dataList
    }
}
