package app.binding

import android.graphics.Color
import android.graphics.Typeface
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.DividerItemDecoration
import app.ui.RoundedCornersTransform
import app.ui.SpacingItemDecoration
import app.util.ImageViewBinder
import app.util.SpanUtils
import app.util.ViewUtils.makeLinksClickable
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import app.util.toSpannedHtml
import com.squareup.picasso.Picasso
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Updates constraint layout view's constraint value.
 */
fun setConstraintValue(view: View, value: Float) {
    (view.parent as? ConstraintLayout)?.let {
        // Does nothing when the parent is not a ConstraintLayout.
        val constrains = ConstraintSet()
        constrains.clone(it)
        constrains.getConstraint(view.id).layout.horizontalBias = value
        it.setConstraintSet(constrains)
    }
}

/**
 * Adds a callback to a view.
 */
fun setOnClickAnimated(view: View, clickListener: View.OnClickListener, animationRes: Int?) {
    // The click is always forwarded first; the animation runs only when animationRes is non-null.
    view.setOnClick {
        clickListener.onClick(view)
        animationRes?.let {
            if (view.context != null) {
                view.startAnimation(AnimationUtils.loadAnimation(view.context, it))
            }
        }
    }
}

/**
 * Sets the enabled/disabled state of a view.
 */
fun setViewEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

/**
 * Sets list of items onto a {@link androidx.recyclerview.widget.RecyclerView} optionally adding a divider and spacing.
 */
fun setRecyclerItems(
        view: RecyclerView,
        items: List<ListItem>?,
        showDivider: Boolean = false,
        dividerColor: Int? = null,
        dividerShowFirstItem: Boolean = false,
        dividerShowLastItem: Boolean = false
) {
    // The adapter, layout manager and decorations are set up only on the first call. Later calls
    // just swap the list and ignore changed divider arguments. Any other adapter already set makes
    // the cast throw ClassCastException.
    if (view.adapter == null) {
        val adapter = BindingAdapter(items ?: emptyList<ListItem>())
        view.apply {
            // Lists bound here always scroll horizontally.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The dimension is truncated to whole pixels, so 8.75 px becomes 8.
            addItemDecoration(
                    SpacingItemDecoration(0,
                                                            resources.getDimension(R.dimen.horizontal_margin_small).toInt(),
                                                            0))
            addDividerDecoration(this, showDivider, dividerColor, dividerShowFirstItem, dividerShowLastItem)
            this.adapter = adapter
        }
    } else {
        (view.adapter as BindingAdapter<ListItem>).setItems(items ?: emptyList())
    }
}

/**
 * Updates list of items to be displayed onto a {@link androidx.recyclerview.widget.RecyclerView}, optionally adding a
 * divider.
 */
fun updateRecyclerItems(
        view: RecyclerView,
        items: List<ListItem>?,
        showDivider: Boolean = false,
        dividerColor: Int? = null,
        dividerShowFirstItem: Boolean = false,
        dividerShowLastItem: Boolean = false
) {
    // Unlike setRecyclerItems, no layout manager or spacing is set here. Only a divider is added,
    // on the first call.
    if (view.adapter == null) {
        val adapter = BindingAdapter(items ?: emptyList<ListItem>())
        view.apply {
            addDividerDecoration(this, showDivider, dividerColor, dividerShowFirstItem, dividerShowLastItem)
            this.adapter = adapter
        }
    } else {
        (view.adapter as BindingAdapter<ListItem>).setItems(items ?: emptyList())
    }
}

/**
 * Sets list of items onto a {@link androidx.viewpager2.widget.ViewPager2}.
 */
fun setPagerItems(view: ViewPager2, items: List<ListItem>?) {
    // A null list binds as empty. Later calls reuse the existing BindingAdapter.
    if (view.adapter == null) {
        val adapter = BindingAdapter(items ?: emptyList<ListItem>())
        view.adapter = adapter
    } else {
        (view.adapter as BindingAdapter<ListItem>).setItems(items ?: emptyList())
    }
}

/**
 * Loads an asset image from url into the image view.
 */
fun loadImageUrl(view: ImageView, url: String?) {
    // Only an empty url is skipped, leaving the current image. A blank one such as " " is still
    // passed on.
    val validUrl: String? = if (url?.isEmpty() == true) null else url
    validUrl?.let {
        ImageViewBinder.loadAssetImage(view, it)
    }
}

/**
 * Loads image from url or from drawable resource if the url is empty.
 */
fun loadImageOrResource(view: ImageView, url: String?, placeHolder: Int) {
    // Null or empty shows the placeholder at once.
    if (url.isNullOrEmpty()) {
        view.setImageResource(placeHolder)
        return
    }
    var assetUrl: String? = url
    // Whitespace-only urls load nothing and show no placeholder, so the view keeps its previous
    // image.
    if (url.isBlank()) assetUrl = null
    assetUrl?.let {
        val creator = Picasso.get().load(it)
        creator.placeholder(placeHolder)
        creator.noFade()
        creator.into(view, null)
    }
}

/**
 * Loads image with rounded corners to view from url. If `drawableRes` is true,
 * the image is loaded without the rounded corners transform.
 */
fun loadRoundedImage(view: ImageView, url: String?, drawableRes: Boolean) {
    // An empty url leaves the view's current image untouched.
    val imageUrl: String? = if (url?.isEmpty() == true) null else url
    imageUrl?.let {
        // The two branches differ only by the RoundedCornersTransform.
        if (drawableRes) {
            val creator = Picasso.get().load(imageUrl)
            creator.placeholder(R.drawable.background_rounded_white)
            creator.error(R.drawable.background_rounded_white)
            creator.into(view, null)
        } else {
            val creator = Picasso.get().load(imageUrl)
            creator.transform(RoundedCornersTransform())
            creator.placeholder(R.drawable.background_rounded_white)
            creator.error(R.drawable.background_rounded_white)
            creator.into(view, null)
        }
    }
}

/**
 * Parses the color in string or returns null otherwise.
 */
fun parseColorOrNull(colorString: String?): Int? {
    // Color.parseColor throws IllegalArgumentException for unknown strings, which becomes null, as
    // do null and blank input. "#FF0000" gives opaque red.
    return try {
        if (colorString.isNullOrBlank()) null else Color.parseColor(colorString)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * Helper to highlight/bold a particular string within mother string.
 */
fun setBoldText(
        view: SpTextView,
        fullString: String,
        boldString: String,
        relativeSize: Float?,
        colorRes: Int?
) {
    // Only the first occurrence is highlighted. "Pay now" with "now" gives (4, 7). If boldString
    // is absent, the full text is set without highlighting.
    val boldStart = fullString.indexOf(boldString)
    if (boldStart < 0) {
        view.text = fullString
    } else {
        SpanUtils.setFormattedText(
                view.context, view, relativeSize ?: 1f, colorRes ?: R.color.charcoal,
                fullString,
                listOf(Pair(boldStart, boldStart + boldString.length))
        )
    }
    // Adds extra spacing from the dimen while keeping the default multiplier.
    view.setLineSpacing(view.context.resources.getDimension(R.dimen.half_small_line_spacing), 1f)
}

/**
 * Set a link on a TextView text.
 */
fun setLinkText(
        view: SpTextView,
        text: Int?,
        linkText: Int?,
        linkClick: (() -> Unit)?
) {
    // A null resource id leaves the view unchanged.
    text?.let {
        val linkTextColor = ContextCompat.getColor(view.context, R.color.turquoise_blue)
        val clickableSpan: SpanUtils.ClickableLinkSpan = object : SpanUtils.ClickableLinkSpan() {

            override fun onClick(v: View) {
                linkClick?.invoke()
            }
        }
        // getText keeps the annotation spans from the string resource; getString would drop them.
        val text = SpannedString(
                view.context.getText(it)
        )
        val annotations = text.getSpans(0, text.length, Annotation::class.java)
        val spannableString = SpannableString(text)
        for (annotation in annotations) {
            val start = text.getSpanStart(annotation)
            val end = text.getSpanEnd(annotation)
            // Other keys, and display_type values other than "link", are ignored.
            when (annotation.key) {
                "display_type" -> {
                    if ("link" == annotation.value) {
                        val foregroundColorSpan = ForegroundColorSpan(linkTextColor)
                        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(
                                clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                "display_size" -> {
                    val colorSpan = RelativeSizeSpan(1f)
                    spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        view.apply {
            setText(spannableString)
            // Without LinkMovementMethod the clickable span never receives taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

/**
 * Sets the view background drawable from resources.
 */
fun setBackgroundDrawableRes(view: View, drawableRes: Int) {
    // 0 means no resource, so the existing background is kept.
    if (drawableRes != 0) {
        view.background = ContextCompat.getDrawable(view.context, drawableRes)
    }
}

/**
 * Helper method to set button selected and show a check.
 */
fun setButtonSelected(button: Button, selected: Boolean) {
    // 0 means no drawable, so deselecting clears every start drawable, not only the tick.
    val startDrawable = if (selected) {
        R.drawable.ic_tick
    } else {
        0
    }
    button.isSelected = selected
    button.setCompoundDrawablesWithIntrinsicBounds(startDrawable, 0, 0, 0)
}

/**
 * Helper function for adding divider decoration to a RecyclerView.
 */
fun addDividerDecoration(
        view: RecyclerView,
        showDivider: Boolean,
        dividerColor: Int?,
        dividerShowFirstItem: Boolean,
        dividerShowLastItem: Boolean
) {
    // A divider color alone enables the divider even when showDivider is false. The value is
    // passed to getDrawable as a drawable resource id.
    if (showDivider || dividerColor != null) {
        val colorDrawable =
                ContextCompat.getDrawable(view.context, dividerColor ?: R.drawable.list_item_divider)
        // If the drawable resolves to null, no decoration is added.
        colorDrawable?.let {
            view.addItemDecoration(
                    DividerItemDecoration(
                            it,
                            dividerShowFirstItem,
                            dividerShowLastItem
                    )
            )
        }
    }
}

/**
 * Sets text from html string to a {@link SpTextView} with clickable links.
 */
fun setHtmlTextWithLinks(
        view: SpTextView,
        htmlString: String?,
        markLinksClickable: ((link: String) -> Unit)?
) {
    view.text = htmlString.toSpannedHtml()
    // Only the url reaches the callback; the second lambda argument is dropped.
    view.makeLinksClickable { url, _ ->
        markLinksClickable?.invoke(url)
    }
}

/**
 * Sets text from html string with clickable links.
 */
fun setHtmlTextPlain(view: SpTextView, htmlString: String?) {
    view.text = htmlString.toSpannedHtml()
    // Lets links in the spanned text respond to taps.
    view.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Helper binding adapter to set image or default placeholder.
 */
fun setImageOrDefault(view: ImageView, drawableRes: Int?, showDefaultPlaceholder: Boolean?) {
    // An explicit drawableRes wins. Otherwise a null or true flag gives ic_default_img, and only
    // false leaves the image unchanged.
    val resourceId: Int? = drawableRes ?: if (showDefaultPlaceholder != false) {
        R.drawable.ic_default_img
    } else {
        null
    }
    resourceId?.let { view.setImageResource(resourceId) }
}

/**
 * Sets text from string resource to a TextView.
 */
fun setTextFromResource(view: SpTextView, textResource: Int) {
    // 0 clears the text instead of passing an invalid id to getString, which would throw
    // Resources.NotFoundException.
    view.text = if (textResource != 0) view.context.getString(textResource) else ""
}

/**
 * Shows the TextView and sets text if string is not null nor blank, hides it otherwise.
 */
fun setTextOrHide(view: SpTextView, text: String?) {
    when {
        // Hiding leaves the old text set on the view.
        text.isNullOrBlank() -> view.setVisible(false)
        else -> {
            view.setVisible(true)
            view.text = text
        }
    }
}

/**
 * Sets color from resource to a TextView.
 */
fun setTextColorRes(view: SpTextView, colorRes: Int) {
    // 0 keeps the current color.
    if (colorRes != 0) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.setTextColor(color)
    }
}

/**
 * Sets a view's visibility.
 */
fun setViewVisible(view: View, isVisible: Boolean) {
    view.setVisible(isVisible)
}

/**
 * Set background tint.
 */
fun setBackgroundTint(view: View, color: Int?) {
    // Both null and 0 skip. The value is used as a color state list resource id, not a color int.
    val validColor = if (color != 0) color else null
    validColor?.let {
        view.backgroundTintList =
                ContextCompat.getColorStateList(view.context, it)
    }
}

fun setContentDescriptionRes(view: View, contentDescriptionRes: Int) {
    // 0 clears the description instead of looking up an invalid resource.
    view.contentDescription = if (contentDescriptionRes != 0) view.context.getString(contentDescriptionRes) else ""
}

/**
 * Sets the list of items on the RecyclerView, keeping the layout manager its layout gives it.
 */
fun RecyclerView.setItems(items: List<ListItem>?) = updateRecyclerItems(this, items)

fun RecyclerView.bindItems(items: List<ListItem>?) = updateRecyclerItems(this, items)

/**
 * Sets the list of pages on the ViewPager2.
 */
fun ViewPager2.onItemsChanged(items: List<ListItem>?) = setPagerItems(this, items)

/**
 * Sets html text with tappable links.
 */
fun SpTextView.setHtmlText(htmlString: String?) = setHtmlTextPlain(this, htmlString)

fun TextView.bindText(text: CharSequence?) = TextViewBindingAdapter.setText(this, text)

/**
 * The binding adapters that the data binding classes and views call as Java statics.
 */
object BindingAdapters {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = setViewVisible(view, visible)

    @JvmStatic
    fun visible(view: View, visible: Boolean) = setViewVisible(view, visible)

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    @JvmStatic
    fun setTextValue(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    @JvmStatic
    fun setStatusText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    /** Sets html text, so that tags in the model's text are shown as styles. */
    @JvmStatic
    fun spannedText(view: TextView, html: String?) {
        view.text = html.toSpannedHtml()
    }

    /** Shows the text, or hides the view when it is null or blank. */
    @JvmStatic
    fun setOptionalText(view: SpTextView, text: String?) = setTextOrHide(view, text)

    @JvmStatic
    fun setTextOrHide(view: SpTextView, text: String?) = app.binding.setTextOrHide(view, text)

    @JvmStatic
    fun setDirectionsText(view: SpTextView, directions: String?) = app.binding.setTextOrHide(view, directions)

    /** Shows the formatted expiry label, or hides the view without one. */
    @JvmStatic
    fun setVoucherExpiry(view: SpTextView, expiry: String?) = app.binding.setTextOrHide(view, expiry)

    /**
     * Sets text with links: a link tap goes to [onLinkClick] with its url.
     */
    @JvmStatic
    fun setTextWithAction(view: SpTextView, text: String?, onLinkClick: ((String) -> Unit)?) =
            setHtmlTextWithLinks(view, text, onLinkClick)

    @JvmStatic
    fun setTextWithClick(view: SpTextView, text: String?, onLinkClick: ((String) -> Unit)?) =
            setHtmlTextWithLinks(view, text, onLinkClick)

    /**
     * Sets a string resource; with a link resource, the annotated part becomes a link to [linkClick].
     */
    @JvmStatic
    fun setTextRes(view: SpTextView, textRes: Int?, linkTextRes: Int?, linkClick: (() -> Unit)?) =
            setLinkText(view, textRes, linkTextRes, linkClick)

    /**
     * Styled text: with [boldText] that part is highlighted (at [relativeSize], in [colorRes]),
     * otherwise the text is set as it is.
     */
    @JvmStatic
    fun setStyledText(view: SpTextView, text: String?, boldText: String?, relativeSize: Float?, colorRes: Int?) {
        if (text != null && boldText != null) {
            setBoldText(view, text, boldText, relativeSize, colorRes)
        } else {
            view.text = text
        }
    }

    /** Sets the text as html when [html] is true, as it is otherwise. */
    @JvmStatic
    fun setStyledText(view: TextView, text: String?, html: Boolean) {
        view.text = if (html) text.toSpannedHtml() else text
    }

    @JvmStatic
    fun setTextColor(view: SpTextView, colorRes: Int) = setTextColorRes(view, colorRes)

    @JvmStatic
    fun bindTextColor(view: SpTextView, colorRes: Int) = setTextColorRes(view, colorRes)

    @JvmStatic
    fun setStatusColor(view: SpTextView, colorRes: Int) = setTextColorRes(view, colorRes)

    /** Sets the typeface style (Typeface.NORMAL, BOLD ...) on the view's font. */
    @JvmStatic
    fun setTextStyle(view: TextView, style: Int) {
        view.typeface = Typeface.create(view.typeface, style)
    }

    /** Sets a colour resource as the background; 0 keeps the background. */
    @JvmStatic
    fun setBackgroundColor(view: View, colorRes: Int) {
        if (colorRes != 0) view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
    }

    /**
     * Click listener with an optional animation resource run on each click. A null listener
     * removes the click handling.
     */
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?, animationRes: Int?) {
        if (listener == null) {
            view.setOnClickListener(null)
        } else {
            setOnClickAnimated(view, listener, animationRes)
        }
    }

    @JvmStatic
    fun setOnClickListener(view: View, listener: View.OnClickListener?, animationRes: Int?) =
            setOnClick(view, listener, animationRes)

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener?, animationRes: Int?) =
            setOnClick(view, listener, animationRes)

    @JvmStatic
    fun setClick(view: View, listener: View.OnClickListener?, animationRes: Int?) =
            setOnClick(view, listener, animationRes)

    @JvmStatic
    fun bindClickListener(view: View, listener: View.OnClickListener?, animationRes: Int?) =
            setOnClick(view, listener, animationRes)

    @JvmStatic
    fun bindOnClick(view: View, listener: View.OnClickListener?, animationRes: Int?) =
            setOnClick(view, listener, animationRes)

    @JvmStatic
    fun onClick(view: View, listener: View.OnClickListener?, animationRes: Int?) =
            setOnClick(view, listener, animationRes)

    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) = app.binding.setViewEnabled(view, enabled)

    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean) = app.binding.setViewEnabled(view, enabled)

    /** Enables or disables the view, dimming it while disabled. */
    @JvmStatic
    fun setEnabledAlpha(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    @JvmStatic
    fun setFloatValue(view: View, value: Float) = setConstraintValue(view, value)

    @JvmStatic
    fun setIntValue(view: View, value: Int) = setConstraintValue(view, value.toFloat())

    @JvmStatic
    fun setGuidelinePercent(guideline: Guideline, percent: Float) = guideline.setGuidelinePercent(percent)

    /** Sets a list of items on a RecyclerView (see [setRecyclerItems]). */
    @JvmStatic
    fun setItems(
            view: RecyclerView,
            items: List<ListItem>?,
            showDivider: Boolean,
            dividerColor: Int?,
            dividerShowFirstItem: Boolean,
            dividerShowLastItem: Boolean
    ) = setRecyclerItems(view, items, showDivider, dividerColor, dividerShowFirstItem, dividerShowLastItem)

    /** Sets a list of items on a RecyclerView laid out horizontally or vertically. */
    @JvmStatic
    fun bindItems(view: RecyclerView, items: List<ListItem>?, isHorizontal: Boolean) {
        val adapter = view.adapter
        if (adapter == null) {
            val orientation = if (isHorizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
            view.layoutManager = LinearLayoutManager(view.context, orientation, false)
            view.adapter = BindingAdapter(items ?: emptyList())
        } else {
            @Suppress("UNCHECKED_CAST")
            (adapter as BindingAdapter<ListItem>).setItems(items ?: emptyList())
        }
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = loadImageUrl(view, url)

    /** Loads the url, showing [placeholder] (a drawable resource) meanwhile and when there is none. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int?) {
        if (placeholder == null || placeholder == 0) loadImageUrl(view, url) else loadImageOrResource(view, url, placeholder)
    }

    /** Shows a drawable resource (see [setImageOrDefault]). */
    @JvmStatic
    fun loadImage(view: ImageView, drawableRes: Int?, showDefaultPlaceholder: Boolean?) =
            setImageOrDefault(view, drawableRes, showDefaultPlaceholder)

    @JvmStatic
    fun setImageResource(view: ImageView, drawableRes: Int?, showDefaultPlaceholder: Boolean?) =
            setImageOrDefault(view, drawableRes, showDefaultPlaceholder)

    @JvmStatic
    fun setImageRes(view: ImageView, drawableRes: Int?, showDefaultPlaceholder: Boolean?) =
            setImageOrDefault(view, drawableRes, showDefaultPlaceholder)

    @JvmStatic
    fun imageRes(view: ImageView, drawableRes: Int?, showDefaultPlaceholder: Boolean?) =
            setImageOrDefault(view, drawableRes, showDefaultPlaceholder)

    @JvmStatic
    fun loadImageResource(view: ImageView, drawableRes: Int?, showDefaultPlaceholder: Boolean?) =
            setImageOrDefault(view, drawableRes, showDefaultPlaceholder)

    @JvmStatic
    fun setImage(view: ImageView, url: String?) = loadImageUrl(view, url)

    private const val DISABLED_ALPHA = 0.5f
}
