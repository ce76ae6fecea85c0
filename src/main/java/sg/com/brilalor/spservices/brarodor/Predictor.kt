package sg.com.brilalor.spservices.brarodor

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import sg.com.brilalor.spservices.brarodor.tflite.YoloV4Classifier

/**
 * Stands in for the on-device text recognition model of the meter scan (a native network that this
 * build does not carry): it reads the digits of a cropped meter region by plain image analysis.
 * The crop is split into glyphs (runs of columns holding dark marks); a glyph much narrower than
 * it is tall is a 1, any other is read as a seven-segment digit by sampling where each of the
 * seven segments lies. The score is the share of glyphs that read as a digit of the label set.
 * The model file must exist, and the labels (the characters it may answer) come from the label
 * file, as with the real model.
 */
class Predictor {

    var isLoaded = false
        private set

    private var charset: Set<Char> = emptySet()
    private var scoreThreshold = 0f
    private var input: Bitmap? = null
    private var result: Pair<String, Float> = Pair("", 0f)

    fun init(
        context: Context,
        modelPath: String,
        labelPath: String,
        threadCount: Int,
        powerMode: String,
        colorFormat: String,
        inputShape: LongArray,
        meanValues: FloatArray,
        stdValues: FloatArray,
        scoreThreshold: Float
    ): Boolean {
        isLoaded = false
        val model = File(modelPath)
        if (!model.isFile || model.length() == 0L) return false
        val labels = try {
            if (labelPath.startsWith(ASSET_PREFIX)) {
                context.assets.open(labelPath.removePrefix(ASSET_PREFIX)).bufferedReader().use { it.readText() }
            } else {
                File(labelPath).readText()
            }
        } catch (e: java.io.IOException) {
            return false
        }
        charset = labels.lines().mapNotNull { it.trim().firstOrNull() }.toSet()
        this.scoreThreshold = scoreThreshold
        isLoaded = charset.isNotEmpty()
        return isLoaded
    }

    fun setInputImage(bitmap: Bitmap) {
        input = bitmap
    }

    fun runModel(): Boolean {
        val bitmap = input ?: return false
        if (!isLoaded) return false
        val w = bitmap.width
        val h = bitmap.height
        if (w == 0 || h == 0) return false
        val luma = Array(h) { y -> IntArray(w) { x -> YoloV4Classifier.lumaOf(bitmap.getPixel(x, y)) } }
        val mean = luma.sumOf { it.sum().toLong() } / (w.toLong() * h)
        val threshold = (mean * 0.6).toInt()
        val dark = Array(h) { y -> BooleanArray(w) { x -> luma[y][x] < threshold } }
        val inkColumn = BooleanArray(w) { x -> (0 until h).any { dark[it][x] } }
        val text = StringBuilder()
        var read = 0
        var glyphs = 0
        var x = 0
        while (x < w) {
            if (!inkColumn[x]) { x++; continue }
            val left = x
            while (x < w && inkColumn[x]) x++
            val right = x
            val rows = (0 until h).filter { y -> (left until right).any { dark[y][it] } }
            if (rows.isEmpty()) continue
            glyphs++
            val c = readGlyph(dark, left, right, rows.first(), rows.last() + 1)
            if (c != null && c in charset) {
                text.append(c)
                read++
            }
        }
        val score = if (glyphs == 0) 0f else read.toFloat() / glyphs
        result = if (score >= scoreThreshold) Pair(text.toString(), score) else Pair("", score)
        return true
    }

    fun outputResult(): Pair<String, Float> = result

    private fun readGlyph(dark: Array<BooleanArray>, left: Int, right: Int, top: Int, bottom: Int): Char? {
        val gw = right - left
        val gh = bottom - top
        if (gh < 5) return null
        if (gw * 3 < gh) return '1'
        fun on(fx0: Float, fy0: Float, fx1: Float, fy1: Float): Boolean {
            val x0 = left + (gw * fx0).toInt()
            val x1 = (left + (gw * fx1).toInt()).coerceAtLeast(x0 + 1).coerceAtMost(right)
            val y0 = top + (gh * fy0).toInt()
            val y1 = (top + (gh * fy1).toInt()).coerceAtLeast(y0 + 1).coerceAtMost(bottom)
            var n = 0
            var d = 0
            for (yy in y0 until y1) for (xx in x0 until x1) { n++; if (dark[yy][xx]) d++ }
            return n > 0 && d * 2 >= n
        }
        // Segments a to g, each sampled in the middle of where it is drawn.
        val mask = listOf(
            on(0.3f, 0f, 0.7f, 0.12f),      // a, top
            on(0.75f, 0.2f, 1f, 0.4f),      // b, top right
            on(0.75f, 0.6f, 1f, 0.8f),      // c, bottom right
            on(0.3f, 0.88f, 0.7f, 1f),      // d, bottom
            on(0f, 0.6f, 0.25f, 0.8f),      // e, bottom left
            on(0f, 0.2f, 0.25f, 0.4f),      // f, top left
            on(0.3f, 0.44f, 0.7f, 0.56f)    // g, middle
        ).foldIndexed(0) { i, acc, isOn -> if (isOn) acc or (1 shl i) else acc }
        return SEGMENTS[mask]
    }

    companion object {
        private const val ASSET_PREFIX = "file:///android_asset/"

        /** Lit segments (bit 0 = a ... bit 6 = g) to the digit they draw. */
        private val SEGMENTS = mapOf(
            0b0111111 to '0', 0b0000110 to '1', 0b1011011 to '2', 0b1001111 to '3', 0b1100110 to '4',
            0b1101101 to '5', 0b1111101 to '6', 0b0000111 to '7', 0b1111111 to '8', 0b1101111 to '9'
        )
    }
}
