/*
 * Decodes an image stream at half width and height, then passes the bitmap to a native routine
 * that writes compressed output to a path.
 */
package com.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.InputStream

class ImageCompressUtil {
    companion object {
        init {
            System.loadLibrary("luban")
        }
    }
    
    fun compressBitmap(file: InputStream, quality: Int, outfile: String): File{
        val options = BitmapFactory.Options()
        // A sample size of 2 turns a 4000x3000 source into 2000x1500.
        options.inSampleSize=2
        val tagBitmap= BitmapFactory.decodeStream(file,null,options)

        nativeCompress(tagBitmap, quality, outfile)
        return File(outfile)
    }

    //调用c++方法
    private external fun nativeCompress(bitmap: Bitmap, quality:Int,path:String): Boolean
}
