/*
 * Reads meter text from image regions with a Predictor and combines results across several frames
 * before reporting success. Call configure first to load the paths and preprocessing settings from
 * string resources, then initPredictor, then recognize once per detected box. Predictions scoring
 * over 0.7 collect newest-first, in meterResults when the title is "Meter reading" and in
 * otherResults for any other title. The lists grow across calls until a reading repeats in both,
 * or, when fullMode is false, until both are non-empty. reset clears all of this accumulated
 * state.
 */
package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import app.meter.BraroDorResult
import app.util.parseFloatList
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.brarodor.Predictor
import java.util.Locale
import kotlin.math.abs

/**
 * Meter reading model integration
 */
class MeterReader(private val context: Context) {
    private var modelPath = ""
    private var labelPath = ""
    private var threadCount = 1
    private var powerMode: String = ""
    private var colorFormat = ""
    private var inputShape: LongArray = longArrayOf()
    private var meanValues: FloatArray = floatArrayOf()
    private var stdValues: FloatArray = floatArrayOf()
    private var scoreThreshold = 0.0f
    private val predictor = Predictor()
    var lastBitmap: Bitmap? = null
    val isReady: Boolean
        get() = predictor.isLoaded

    private val meterResults = ArrayList<BraroDorResult>()
    private val otherResults = ArrayList<BraroDorResult>()
    var meterBest = BraroDorResult()
    var otherBest = BraroDorResult()
    /**
     * Ring buffer of the last MAX_SCORES prediction scores. It starts at negative infinity, so the
     * absolute sum stays infinite until every slot holds a real score.
     */
    private var recentScores = Array(MAX_SCORES) { Float.NEGATIVE_INFINITY }
    private var writeIndex = 0

    fun configure(modelFile: String, usePopUpWindow: Boolean) {
        modelPath = modelFile
        labelPath = if (usePopUpWindow) {
            context.getString(R.string.LABEL_PATH_DEFAULT)
        } else {
            context.getString(R.string.label_path_legacy)
        }
        // toInt throws NumberFormatException if the resource text is not an integer.
        threadCount = context.getString(R.string.CPU_THREAD_NUM_DEFAULT)
            .toInt()
        powerMode = context.getString(R.string.CPU_POWER_MODE_DEFAULT)
        colorFormat = context.getString(R.string.INPUT_COLOR_FORMAT_DEFAULT)
        // Comma-separated text such as " 1, 3, 32, 100 " becomes [1, 3, 32, 100]. Any non-numeric
        // part throws NumberFormatException.
        inputShape = context.getString(R.string.INPUT_SHAPE_DEFAULT)
            .trim { it <= ' ' }
            .lowercase(Locale.ROOT)
            .split(",")
            .map { value -> value.trim { it <= ' ' }.toLong() }.toLongArray()
        meanValues = context.getString(R.string.INPUT_MEAN_DEFAULT).parseFloatList(",")
        stdValues = context.getString(R.string.INPUT_STD_DEFAULT).parseFloatList(",")
        scoreThreshold = context.getString(R.string.SCORE_THRESHOLD_DEFAULT)
            .toFloat()
    }

    fun initPredictor(): Boolean {
        val success = predictor.init(
            context,
            modelPath, labelPath, threadCount, powerMode, colorFormat,
            inputShape, meanValues, stdValues, scoreThreshold
        )
        // Reinitialising the predictor also discards old scores, so FAILURE cannot fire from an
        // earlier model's results.
        recentScores = Array(MAX_SCORES) { Float.NEGATIVE_INFINITY }
        writeIndex = 0
        return success
    }

    fun recognize(bitmap: Bitmap, location: RectF, title: String, fullMode: Boolean): ResultStatus {
        var res = ResultStatus.NOT_RECOGNISED
        // Any title other than "Meter reading" widens the crop by 2 px to the right. createBitmap
        // throws if the region passes the bitmap edge.
        val xOffset = if (title == "Meter reading") 0 else 2
        // Coordinates are truncated. For example, left 10.6 and right 50.4 give x 10 and width 39,
        // or 41 with the offset.
        val input = Bitmap.createBitmap(
                bitmap,
                location.left.toInt(),
                location.top.toInt(),
                (location.right - location.left).toInt() + xOffset,
                (location.bottom - location.top).toInt()
            )
        predictor.setInputImage(input)
        // If the model is not loaded or the run fails, the status stays NOT_RECOGNISED, but the
        // best location and lastBitmap are still updated below.
        if (predictor.isLoaded && predictor.runModel()) {
            val prediction = BraroDorResult(
                predictor.outputResult().first
                    .uppercase(Locale.getDefault()),
                predictor.outputResult().second.toFloat(),
                location
            )
            recentScores[writeIndex] = prediction.score
            writeIndex += 1
            if (writeIndex >= MAX_SCORES) {
                writeIndex = 0
            }
            when {
                (title == "Meter reading") -> {
                    // high accuracy
                    if (prediction.score > 0.7) {
                        // New predictions go to index 0 in both branches, so first() is always the
                        // latest one.
                        if (meterResults.isEmpty()) {
                            meterResults.add(prediction)
                        } else {
                            meterResults.add(0, prediction)
                        }
                    }
                }
                (prediction.score > 0.7) -> {
                    // high accuracy
                    if (otherResults.isEmpty()) {
                        otherResults.add(prediction)
                    } else {
                        otherResults.add(0, prediction)
                    }
                }
            }
            // FAILURE means the last MAX_SCORES scores were all zero. For example, scores 0 and 0
            // give a sum of 0, which is below Float.MIN_VALUE.
            if (recentScores.reduce { acc, score -> acc + abs(score) } < Float.MIN_VALUE) {
                res = ResultStatus.FAILURE
            }
            val meterGroups =
                meterResults.groupBy { it.result }.filter { it.value.size > 1 }
            val otherGroups =
                otherResults.groupBy { it.result }.filter { it.value.size > 1 }
            // Groups hold readings seen at least twice. For meter readings "123" and "123" with
            // other readings "A", otherGroups is empty, so this branch runs. Without fullMode it
            // returns the latest of each as SUCCESS. With fullMode it stores the best repeated
            // readings but leaves the status unchanged.
            if ((meterGroups.isEmpty() || otherGroups.isEmpty())) {
                if (meterResults.size > 0 && otherResults.size > 0) {
                    if (!fullMode) {
                        meterBest = meterResults.first()
                        otherBest = otherResults.first()
                        res = ResultStatus.SUCCESS
                    } else {
                        meterBest = bestGroupResult(meterResults)
                        otherBest = bestGroupResult(otherResults)
                    }
                }
            } else {
                // Both lists have a repeated reading, so the highest-scoring repeat is taken and
                // the lists restart. SUCCESS here overrides a FAILURE set above.
                meterBest = highestConfidence(meterGroups.values)
                otherBest = highestConfidence(otherGroups.values)
                meterResults.clear()
                otherResults.clear()
                res = ResultStatus.SUCCESS
            }
        }
        if (title == "Meter reading") {
            // The location is set even when the best result is still the default object.
            meterBest.location = location
        } else {
            otherBest.location = location
        }
        // Keeps an immutable copy of the frame, falling back to ARGB_8888 when the bitmap reports
        // no config.
        lastBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        return res
    }

    fun reset() {
        meterBest = BraroDorResult()
        otherBest = BraroDorResult()
        meterResults.clear()
        otherResults.clear()
        lastBitmap = null
    }

    /**
     * Only readings that occur more than once count. Without any repeat, the default result is
     * returned.
     */
    private fun bestGroupResult(results: ArrayList<BraroDorResult>): BraroDorResult {
        val groups =
            results.groupBy { it.result }.filter { it.value.size > 1 }
        return highestConfidence(groups.values)
    }

    /**
     * Starts from a default BraroDorResult, so empty input returns that default.
     */
    private fun highestConfidence(results: Collection<List<BraroDorResult>>): BraroDorResult {
        var best = BraroDorResult()
        for (src in results) {
            for (result in src) {
                // The strict comparison keeps the earlier result when scores tie.
                if (result.score > best.score) {
                    best = result
                }
            }
        }
        return best
    }

    enum class ResultStatus {
        NOT_RECOGNISED, SUCCESS, FAILURE
    }

    companion object {
        /**
         * With 2 slots, FAILURE needs two consecutive zero-score predictions.
         */
        const val MAX_SCORES = 2 /* Number of recent scores kept */
    }
}
