/*
 * Loads, crops and saves bitmaps kept as files in the app's external files directory. getImageFile
 * resolves a bare file name to that directory, and loadBitmap and saveBitmap both go through it,
 * so a name saved here can later be loaded or cropped by the same name. cropBitmap builds on
 * loadBitmap, and any step that cannot find a directory or file returns null or does nothing.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

object BitmapFileUtils {
    fun cropBitmap(context: Context, originalUrl: String, rect: RectF, offset : Int): Bitmap? {
        val original = loadBitmap(context, originalUrl) ?: return null

        val width = original.width
        val height = original.height
        // The rect is grown by offset on every side and clamped to the image. Example: a 100x80
        // image, rect (30,30,60,50) and offset 10 give start (20,20), width min(100,70)-20=50 and
        // height min(80,60)-20=40.
        val startX = max(0, rect.left.toInt() - offset)
        val startY = max(0, rect.top.toInt() - offset)
        return Bitmap.createBitmap(
            original, startX, startY, min(width, rect.right.toInt() + offset) - startX,
            min(height, rect.bottom.toInt() + offset) - startY
        )
    }


    fun getImageFile(context: Context, fileName: String): File? {
        val externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
        if (externalFilesDirs.isEmpty()) return null

        // With more than one external files directory, the second (secondary) one is used; a null
        // entry for an unavailable volume makes the result null.
        val preferDirIndex = if (externalFilesDirs.size > 1) { 1 } else { 0 }
        val externalFilesDir: File = externalFilesDirs[preferDirIndex] ?: return null

        val folder = File(externalFilesDir.absolutePath)
        return File(folder, fileName)
    }

    fun loadBitmap(context: Context, path: String): Bitmap? {
        val file: File = getImageFile(context, path) ?: return null
        return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }

    fun saveBitmap(bitmap: Bitmap, fileName: String, context: Context) {
        val file: File = getImageFile(context, fileName) ?: return

        // An existing file is removed first; the bitmap is then written as JPEG at quality 100,
        // and an IOException is only printed, not rethrown.
        if (file.exists()) file.delete()

        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val uri = Uri.parse(file.absolutePath)
        uri.toString()
    }
}
