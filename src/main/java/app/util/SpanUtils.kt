/*
 * Styles text for TextViews with Android spans for color, typeface, size, bullet, bold,
 * strikethrough and clicks. Spans go where a given phrase is found in the text, at given index
 * ranges, or where a string resource's annotation tags mark them. Annotation-based helpers read
 * Annotation spans from the resource's SpannedString and copy it into a SpannableString before
 * adding spans. applyTypefaceSpans is shared by buildStyledText and setStyledText, which catch and
 * log exceptions. applyFontSpan backs setFontAnnotations and setFormattedText. Most public helpers
 * end by assigning the result to the given TextView.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.logging.LogDispatcher
import java.util.LinkedHashMap
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.CustomTypefaceForSpan

object SpanUtils {

    // --- Public ClickableSpan (must be public since it's used in signatures) ---
    abstract class ClickableLinkSpan : ClickableSpan() {
        /**
         * Clears the underline a ClickableSpan draws by default, so links show only the color set
         * by other spans.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    // --- Custom spans & helpers ---
    class TypefaceSpan2(private val typeface: Typeface?) : MetricAffectingSpan() {
        /**
         * A MetricAffectingSpan must set the typeface both when drawing and when measuring.
         * Otherwise text would be laid out with one font's widths and drawn with another.
         */
        override fun updateDrawState(paint: TextPaint) {
            paint.typeface = typeface
            paint.isUnderlineText = false
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }

    /**
     * Colors each listed phrase and, where a span is given, makes it clickable. Repeated entries
     * for the same phrase apply to its successive occurrences in the text.
     */
    fun applyLinkSpans(
        context: Context,
        text: String,
        linkTypefaceSpans: List<Pair<String, ClickableLinkSpan?>>,
        colorRes: Int,
        textView: TextView?
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(text)
        // Groups spans by phrase while keeping first-seen order. For example, ("Terms", a) and
        // ("Terms", b) become "Terms" with [a, b], so a goes on the first occurrence and b on the
        // second.
        val groupedLinkMap = LinkedHashMap<String, ArrayList<ClickableLinkSpan?>>()

        for ((first, second) in linkTypefaceSpans) {
            var secondLinks = groupedLinkMap[first]
            if (secondLinks == null) {
                secondLinks = ArrayList()
                groupedLinkMap[first] = secondLinks
            }
            secondLinks.add(second)
        }

        val entries = groupedLinkMap.entries

        for ((highlightText, links) in entries) {
            var fromIndex = 0

            for (link in links) {
                // The search starts after the previous match. Once an occurrence is not found,
                // fromIndex stays the same, so every later span for that phrase is skipped as
                // well.
                val startIndex = text.indexOf(highlightText, fromIndex)
                if (startIndex == -1) continue

                val endIndex = startIndex + highlightText.length
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // A relative size of 1 leaves the text size unchanged.
                spannableStringBuilder.setSpan(
                    RelativeSizeSpan(1f),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                fromIndex = endIndex

                // A null span still colors the phrase but leaves it unclickable.
                if (link != null) {
                    spannableStringBuilder.setSpan(
                        link,
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        textView?.apply {
            this.text = spannableStringBuilder
            // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
        }

        return spannableStringBuilder
    }

    /**
     * Styles only the first occurrence of each phrase, found in text. Indices from text are
     * applied to result, so result must hold the same characters. Phrases that are not found give
     * startIndex -1 and are skipped.
     */
    fun applyTypefaceSpans(
        context: Context,
        result: SpannableStringBuilder,
        text: String,
        typefaceSpans: List<Pair<String, CustomTypefaceForSpan>>
    ) {
        for ((first, second) in typefaceSpans) {
            val startIndex = text.indexOf(first)
            val endIndex = first.length + startIndex
            if (startIndex < 0 || endIndex > text.length) continue

            // getFont throws when the font resource is missing. buildStyledText and setStyledText
            // catch that and log it.
            val customTypeFace = ResourcesCompat.getFont(context, second.fontFamily)
            result.setSpan(
                TypefaceSpan2(customTypeFace), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            result.setSpan(
                RelativeSizeSpan(1f), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            result.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        second.foregroundColor
                    )
                ), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun applyBulletSpans(context: Context, textView: TextView, gapWidth: Int, colorRes: Int, stringRes: Int) {
        // The resource must contain markup so that getText returns a SpannedString. Plain text
        // comes back as a String and the cast throws.
        val text = context.getText(stringRes) as SpannedString
        val annotations: Array<Annotation> = text.getSpans(0, text.length, Annotation::class.java)

        val sb = SpannableString(text)
        val color = ContextCompat.getColor(context, colorRes)

        for (annotation in annotations) {
            val start = text.getSpanStart(annotation)
            val end = text.getSpanEnd(annotation)

            // Only annotations with display_indentation="bullet" get a bullet. Other annotations
            // stay in the copy without effect.
            if ("display_indentation" == annotation.key && "bullet" == annotation.value) {
                sb.setSpan(
                    BulletSpan(gapWidth, color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        textView.text = sb
    }

    /**
     * Applies typeface, color and a size relative to the surrounding text to the span's own start
     * and end indices, with span flags 0.
     */
    private fun applyFontSpan(
        customTypefaceSpan: CustomTypefaceForSpan,
        result: SpannableString
    ) {
        val customTypeFace = ResourcesCompat.getFont(
            customTypefaceSpan.context,
            customTypefaceSpan.fontFamily
        )

        result.setSpan(
            TypefaceSpan2(customTypeFace),
            customTypefaceSpan.startIndex,
            customTypefaceSpan.endIndex,
            0
        )
        result.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    customTypefaceSpan.context,
                    customTypefaceSpan.foregroundColor
                )
            ),
            customTypefaceSpan.startIndex, customTypefaceSpan.endIndex, 0
        )
        result.setSpan(
            RelativeSizeSpan(customTypefaceSpan.size),
            customTypefaceSpan.startIndex, customTypefaceSpan.endIndex, 0
        )
    }

    /**
     * Unlike applyFontSpan, this sets an absolute size in dp with the fraction dropped, so size
     * 16.7 gives 16dp.
     */
    fun applyBoldSpan(
        customTypefaceSpan: CustomTypefaceForSpan,
        result: SpannableString
    ) {
        val customTypeFace = ResourcesCompat.getFont(
            customTypefaceSpan.context,
            customTypefaceSpan.fontFamily
        )

        result.setSpan(
            TypefaceSpan2(customTypeFace),
            customTypefaceSpan.startIndex,
            customTypefaceSpan.endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        result.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    customTypefaceSpan.context,
                    customTypefaceSpan.foregroundColor
                )
            ),
            customTypefaceSpan.startIndex, customTypefaceSpan.endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        result.setSpan(
            AbsoluteSizeSpan(customTypefaceSpan.size.toInt(), true),
            customTypefaceSpan.startIndex, customTypefaceSpan.endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Builds a [SpannableStringBuilder] of [text] with the given typeface spans applied.
     */
    fun buildStyledText(
        context: Context,
        text: String,
        typefaceSpans: List<Pair<String, CustomTypefaceForSpan>>
    ): SpannableStringBuilder? {
        // Returns null only when building the SpannableStringBuilder itself fails. If a span fails
        // later, the partly styled builder is still returned.
        var result: SpannableStringBuilder? = null
        try {
            result = SpannableStringBuilder(text)

            applyTypefaceSpans(
                context = context,
                result = result,
                text = text,
                typefaceSpans = typefaceSpans
            )
        } catch (ex: Exception) {
            LogDispatcher.logErrorWithMessage("SpanUtils", "setSpannableStyle", ex)
        }
        return result
    }

    /**
     * Applies the bold font to the parts of a string resource annotated with
     * display_font_style="bold".
     *
     * @param context Context for loading [Annotation] elements.
     * @param textView The [TextView] that should display the text.
     */
    fun setFontAnnotations(
        context: Context,
        textView: TextView,
        size: Float = 1.0f,
        colorRes: Int = R.color.pepper,
        stringRes: Int
    ) {
        val text = context.getText(stringRes) as SpannedString
        val annotations = text.getSpans(0, text.length, Annotation::class.java)
        val sb = SpannableString(text)
        for (annotation in annotations) {
            val start = text.getSpanStart(annotation)
            val end = text.getSpanEnd(annotation)
            if ("display_font_style" == annotation.key && "bold" == annotation.value) {
                // Here size is a multiplier, so the default 1.0 keeps the resource's own text
                // size.
                val boldSpan = CustomTypefaceForSpan(
                    context = context,
                    fontFamily = R.font.geomanist_medium,
                    size = size,
                    foregroundColor = colorRes,
                    startIndex = start,
                    endIndex = end
                )
                applyFontSpan(customTypefaceSpan = boldSpan, result = sb)
            }
        }
        textView.text = sb
    }


    /**
     * Each pair is a start index and an exclusive end index into textToFormat. For example, (4, 7)
     * in "Pay $10 now" styles "$10". A range outside the text makes setSpan throw.
     */
    fun setFormattedText(
        context: Context, targetView: TextView, size: Float = 1.0f, colorRes: Int = R.color.pepper,
        textToFormat: String, ranges: List<Pair<Int, Int>>
    ) {
        val result = SpannableString(textToFormat)
        ranges.forEach {
            applyFontSpan(
                customTypefaceSpan = CustomTypefaceForSpan(
                    context = context,
                    fontFamily = R.font.geomanist_medium,
                    size = size,
                    foregroundColor = colorRes,
                    startIndex = it.first,
                    endIndex = it.second
                ),
                result = result
            )
        }
        targetView.text = result
    }

    /**
     * Shows [text] in [textColor] with each of [highlightRanges] (start, end) in bold, as the OTP
     * screens' countdown shows its time.
     */
    fun setStyledTextDefaults(context: Context, textView: TextView, textColor: Int, text: String,
                              highlightRanges: List<Pair<Int, Int>>) {
        val result = SpannableString(text)
        for ((start, end) in highlightRanges) {
            // Bold is applied only within the ranges, while the color is set for the whole view.
            result.setSpan(android.text.style.StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.setTextColor(ContextCompat.getColor(context, textColor))
        textView.text = result
    }

    fun setStyledText(target: TextView, text: String, typefaceSpans: List<Pair<String, CustomTypefaceForSpan>>) {
        try {
            val result = SpannableStringBuilder(text)

            applyTypefaceSpans(
                context = target.context,
                result = result,
                text = text,
                typefaceSpans = typefaceSpans,
            )

            // Assigned last, so after an exception the TextView keeps its previous text.
            target.text = result
        } catch (ex: Exception) {
            LogDispatcher.logErrorWithMessage("SpanUtils", "setSpannableStyle", ex)
        }
    }

    fun setLinkText(context: Context, textView: TextView, text: Int, colorRes: Int, clickableSpan: ClickableLinkSpan?) {
        val charSequence = context.getText(text)
        val spannedString = charSequence as SpannedString
        val annotations = spannedString.getSpans(
            0,
            spannedString.length,
            Annotation::class.java
        )

        val sb = SpannableString(charSequence)

        for (annotation in annotations) {
            val start = spannedString.getSpanStart(annotation)
            val end = spannedString.getSpanEnd(annotation)

            // The same clickableSpan object is set for each link annotation. Spannable keeps one
            // range per span object, so with several links it stays only on the last one
            // processed.
            if ("display_type" == annotation.key && "link" == annotation.value) {
                val color = ContextCompat.getColor(context, colorRes)
                sb.setSpan(
                    ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if ("display_size" == annotation.key) {
                // Any display_size annotation gets a relative size of 1 whatever its value, so its
                // size does not change.
                sb.setSpan(
                    RelativeSizeSpan(1f), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textView.text = sb
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Strikes through the part of text range.
     */
    fun setStrikethrough(startString: String, enclosedString: String, colorRes: Int, tvTotalAmount: TextView) {
        val oldAmountStyle = SpannableStringBuilder(startString)
        // Strikes through the first occurrence only. For "Was $20 Now $15" with "$20", the span
        // covers 4 to 7. When the string is absent, spanBegin is -1 and setSpan throws.
        val spanBegin = startString.indexOf(enclosedString)
        val spanFinish = spanBegin + enclosedString.length
        oldAmountStyle.setSpan(
            StrikethroughSpan(), spanBegin, spanFinish,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        oldAmountStyle.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(tvTotalAmount.context, colorRes)), spanBegin, spanFinish,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvTotalAmount.text = oldAmountStyle
    }

    /**
     * Sets the size of a part of a text range.
     */
    fun applySizeSpans(
        fullText: String,
        sizeString1: String,
        sizeString2: String,
        target: TextView?,
        size1: Int = 32,
        size2: Int = 14
    ): SpannableStringBuilder {
        val applySpanStyle = SpannableStringBuilder(fullText)
        // Finds the first occurrence of each string separately. For "$32.50 /mo" with "$32" and
        // "/mo", the spans cover 0 to 3 and 7 to 10. A string that is not found makes setSpan
        // throw.
        val spanBegin = fullText.indexOf(sizeString1)
        val spanFinish = spanBegin + sizeString1.length
        applySpanStyle.setSpan(
            AbsoluteSizeSpan(size1, true), spanBegin,
            spanFinish, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        val spanBegin2 = fullText.indexOf(sizeString2)
        val spanFinish2 = spanBegin2 + sizeString2.length
        applySpanStyle.setSpan(
            AbsoluteSizeSpan(size2, true), spanBegin2,
            spanFinish2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //Assign to the View if not null
        target?.text = applySpanStyle
        // The builder is returned even when target is null, so callers can place it themselves.
        return applySpanStyle
    }
}
