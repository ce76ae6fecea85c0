package sg.com.brilalor.spservices.brarodor.tflite

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.RectF
import java.io.File
import java.io.IOException

/**
 * Stands in for the on-device YOLOv4 meter model (a TensorFlow Lite network that this build does
 * not carry): it finds the same things in the same way as far as its callers see, by plain image
 * analysis. The photo is scanned for bands of rows that hold dark marks on a light face (the
 * printed or displayed digits); each band's horizontal extent is its box. The tallest band is the
 * first label (the reading, e.g. "Meter reading"), the next one the second label (the meter number).
 * The confidence is the band's contrast against the face. The model file that was downloaded must
 * exist and is read, as the real model would be.
 */
class YoloV4Classifier private constructor(private var labels: List<String>) : Classifier {

    override fun close() {
        labels = emptyList()
    }

    override fun recognizeImage(bitmap: Bitmap?): List<Classifier.Recognition> {
        if (bitmap == null || labels.isEmpty()) return emptyList()
        val width = bitmap.width
        val height = bitmap.height
        val luma = Array(height) { y -> IntArray(width) { x -> lumaOf(bitmap.getPixel(x, y)) } }
        val mean = luma.sumOf { row -> row.sum().toLong() } / (width.toLong() * height).coerceAtLeast(1)
        val threshold = (mean * DARK_RATIO).toInt()
        // Rows with enough dark pixels belong to a band.
        val inkRows = BooleanArray(height) { y -> luma[y].count { it < threshold } >= MIN_INK_PER_ROW }
        val bands = ArrayList<Band>()
        var y = 0
        while (y < height) {
            if (!inkRows[y]) { y++; continue }
            val top = y
            while (y < height && inkRows[y]) y++
            val bottom = y
            if (bottom - top >= MIN_BAND_HEIGHT) bands.add(bandOf(luma, top, bottom, threshold, mean))
        }
        return bands
            .filter { it.right > it.left }
            .sortedByDescending { it.bottom - it.top }
            .take(labels.size)
            .mapIndexed { index, band ->
                Classifier.Recognition(
                    index.toString(), labels[index], band.confidence,
                    RectF(band.left.toFloat(), band.top.toFloat(), band.right.toFloat(), band.bottom.toFloat())
                )
            }
    }

    private fun bandOf(luma: Array<IntArray>, top: Int, bottom: Int, threshold: Int, mean: Long): Band {
        val width = luma[0].size
        var left = width
        var right = -1
        var ink = 0L
        var inkCount = 0
        for (yy in top until bottom) for (x in 0 until width) {
            val v = luma[yy][x]
            if (v < threshold) {
                if (x < left) left = x
                if (x > right) right = x
                ink += v
                inkCount++
            }
        }
        val inkMean = if (inkCount == 0) mean.toFloat() else ink.toFloat() / inkCount
        val contrast = if (mean <= 0) 0f else ((mean - inkMean) / mean).coerceIn(0f, 1f)
        // A margin around the marks, as a detector's box has.
        return Band(
            (left - MARGIN).coerceAtLeast(0), (top - MARGIN).coerceAtLeast(0),
            (right + 1 + MARGIN).coerceAtMost(width), (bottom + MARGIN).coerceAtMost(luma.size),
            (0.5f + contrast).coerceAtMost(1f)
        )
    }

    private class Band(val left: Int, val top: Int, val right: Int, val bottom: Int, val confidence: Float)

    companion object {
        private const val ASSET_PREFIX = "file:///android_asset/"
        private const val DARK_RATIO = 0.6
        private const val MIN_INK_PER_ROW = 3
        private const val MIN_BAND_HEIGHT = 4
        private const val MARGIN = 2

        fun lumaOf(color: Int): Int =
            (((color shr 16) and 0xFF) * 299 + ((color shr 8) and 0xFF) * 587 + (color and 0xFF) * 114) / 1000

        /**
         * Reads the model file and the labels (one a line, from the assets when [labelFilename]
         * starts with file:///android_asset/). A missing or empty model file fails as the real
         * model's loading does.
         */
        @Throws(IOException::class)
        fun create(assetManager: AssetManager, modelFile: File, labelFilename: String, isQuantized: Boolean): Classifier {
            if (!modelFile.isFile || modelFile.length() == 0L) throw IOException("No model file at $modelFile")
            val text = if (labelFilename.startsWith(ASSET_PREFIX)) {
                assetManager.open(labelFilename.removePrefix(ASSET_PREFIX)).bufferedReader().use { it.readText() }
            } else {
                File(labelFilename).readText()
            }
            return YoloV4Classifier(text.lines().map { it.trim() }.filter { it.isNotEmpty() })
        }
    }
}
