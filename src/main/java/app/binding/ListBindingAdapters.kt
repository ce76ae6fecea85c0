/*
 * Static adapters that data binding code calls for list rows and cards. Nearly every one forwards
 * to a top-level helper of app.binding or to BindingAdapters; setVisibility, the drawable setImage
 * and, without a listener, the SpTextView bindText set the view themselves. Several names lead to
 * one target, so layouts written with any of them act alike, and a change to a target reaches
 * every name that uses it. The object keeps no state, so calls may come in any order.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * The binding adapters for list rows and cards that the data binding classes call as Java
 * statics; the shared ones are those of [BindingAdapters].
 */
object ListBindingAdapters {

    /**
     * This and the next two adapters pass the flag unchanged to setViewVisible, so all three give
     * the same visibility for the same value.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = setViewVisible(view, visible)

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) = setViewVisible(view, visible)

    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean) = setViewVisible(view, visible)

    /** Sets a View visibility constant (View.VISIBLE, INVISIBLE, GONE). */
    @JvmStatic
    fun setVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /** Selects the button and shows the tick on it (see [setButtonSelected]). */
    @JvmStatic
    fun setSelected(button: Button, selected: Boolean) = setButtonSelected(button, selected)

    /** The layout gives each of these lists its layout manager (vertical rows, or a grid). */
    @JvmStatic
    fun setItems(
            view: RecyclerView,
            items: List<ListItem>?,
            showDivider: Boolean,
            dividerColor: Int?,
            dividerShowFirstItem: Boolean,
            dividerShowLastItem: Boolean
    ) = updateRecyclerItems(view, items, showDivider, dividerColor, dividerShowFirstItem, dividerShowLastItem)

    /**
     * setOnClick, setClickListener and setAnimatedClickListener pass their arguments unchanged to
     * BindingAdapters.setOnClick, so a null listener or null animationRes is handled there.
     */
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?, animationRes: Int?) =
            BindingAdapters.setOnClick(view, listener, animationRes)

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener?, animationRes: Int?) =
            BindingAdapters.setOnClick(view, listener, animationRes)

    @JvmStatic
    fun setAnimatedClickListener(view: View, listener: View.OnClickListener?, animationRes: Int?) =
            BindingAdapters.setOnClick(view, listener, animationRes)

    /**
     * setText, this bindText and setMessage are one call under three names; this two-argument
     * bindText for TextView is a separate overload from the SpTextView one with a link callback.
     */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = BindingAdapters.setText(view, text)

    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) = BindingAdapters.setText(view, text)

    @JvmStatic
    fun setMessage(view: TextView, text: CharSequence?) = BindingAdapters.setText(view, text)

    /** Sets html text; with [onLinkClick] its links are clickable and report their url. */
    @JvmStatic
    fun bindText(view: SpTextView, text: String?, onLinkClick: ((String) -> Unit)?) {
        // Without a listener the string is assigned to the view unchanged; only with one does it
        // go through setHtmlTextWithLinks.
        if (onLinkClick == null) view.text = text else setHtmlTextWithLinks(view, text, onLinkClick)
    }

    @JvmStatic
    fun setTextOrGone(view: SpTextView, text: String?) = setTextOrHide(view, text)

    @JvmStatic
    fun setTextRes(view: SpTextView, textRes: Int) = setTextFromResource(view, textRes)

    /**
     * Qualified with the package so it calls the top-level function of the same name and
     * parameters; unqualified, the call would resolve to this method and recurse without end.
     */
    @JvmStatic
    fun setContentDescriptionRes(view: View, contentDescriptionRes: Int) =
            app.binding.setContentDescriptionRes(view, contentDescriptionRes)

    /**
     * This and setStatusColor take a colour resource id, not a colour int, and both go to
     * setTextColorRes.
     */
    @JvmStatic
    fun setTextColor(view: SpTextView, colorRes: Int) = setTextColorRes(view, colorRes)

    @JvmStatic
    fun setStatusColor(view: SpTextView, colorRes: Int) = setTextColorRes(view, colorRes)

    /**
     * Package-qualified for the same reason as setContentDescriptionRes.
     */
    @JvmStatic
    fun parseColorOrNull(colorString: String?): Int? = app.binding.parseColorOrNull(colorString)

    /** Html text whose links report their url to [onLinkClick]. */
    @JvmStatic
    fun setLinkedText(view: SpTextView, text: String?, onLinkClick: ((String) -> Unit)?) =
            setHtmlTextWithLinks(view, text, onLinkClick)

    @JvmStatic
    fun setLinkText(view: SpTextView, text: String?, onLinkClick: ((String) -> Unit)?) =
            setHtmlTextWithLinks(view, text, onLinkClick)

    @JvmStatic
    fun setTextWithLinks(view: SpTextView, text: String?, onLinkClick: ((String) -> Unit)?) =
            setHtmlTextWithLinks(view, text, onLinkClick)

    /** A string resource whose annotated link part calls [linkClick] (see [setLinkText]). */
    @JvmStatic
    fun setLinkedText(view: SpTextView, textRes: Int?, linkTextRes: Int?, linkClick: (() -> Unit)?) =
            app.binding.setLinkText(view, textRes, linkTextRes, linkClick)

    /**
     * Same target as the resource-id setLinkedText; the package is named because this object has
     * its own setLinkText member.
     */
    @JvmStatic
    fun bindClickableText(view: SpTextView, textRes: Int?, linkTextRes: Int?, linkClick: (() -> Unit)?) =
            app.binding.setLinkText(view, textRes, linkTextRes, linkClick)

    /**
     * The two-argument image loaders go to loadImageUrl, while those with a placeholder go to
     * BindingAdapters.loadImage, so a change to one path does not reach the other.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = loadImageUrl(view, url)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int?) = BindingAdapters.loadImage(view, url, placeholder)

    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) = loadImageUrl(view, url)

    @JvmStatic
    fun setImage(view: ImageView, url: String?) = loadImageUrl(view, url)

    @JvmStatic
    fun setImage(view: ImageView, url: String?, placeholder: Int?) = BindingAdapters.loadImage(view, url, placeholder)

    /** Shows a drawable resource, or [fallback] when there is none (null or 0). */
    @JvmStatic
    fun setImage(view: ImageView, drawableRes: Int?, fallback: Drawable?) {
        // For example, null or 0 (Resources.ID_NULL) shows fallback, which may itself be null and
        // leave the view empty; any other id goes to setImageResource.
        if (drawableRes == null || drawableRes == 0) view.setImageDrawable(fallback) else view.setImageResource(drawableRes)
    }

    /**
     * This and setIconRes both go to setImageOrDefault, which decides how a null
     * showDefaultPlaceholder is read.
     */
    @JvmStatic
    fun setImageResource(view: ImageView, drawableRes: Int?, showDefaultPlaceholder: Boolean?) =
            setImageOrDefault(view, drawableRes, showDefaultPlaceholder)

    @JvmStatic
    fun setIconRes(view: ImageView, drawableRes: Int?, showDefaultPlaceholder: Boolean?) =
            setImageOrDefault(view, drawableRes, showDefaultPlaceholder)
}
