/*
 * Suspending Bitmap transform given a target Size, with a string cache key.
 */
package app.image

import android.graphics.Bitmap
import app.size.Size

interface BitmapTransformation {
  suspend fun transform(input: Bitmap, size: Size): Bitmap
  fun cacheKey(): String
}
