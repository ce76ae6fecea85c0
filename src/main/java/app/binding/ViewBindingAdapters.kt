/*
 * A second set of static view adapters for data binding code. Except setContentDescription, each
 * forwards unchanged to the same helper or BindingAdapters method that the matching
 * ListBindingAdapters adapter uses, so the two objects stay alike.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * The view binding adapters that the data binding classes call as Java statics; they are those of
 * [BindingAdapters].
 */
object ViewBindingAdapters {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = setViewVisible(view, visible)

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = BindingAdapters.setText(view, text)

    @JvmStatic
    fun setTextColor(view: SpTextView, colorRes: Int) = setTextColorRes(view, colorRes)

    /**
     * Takes the text itself, not a string resource id as
     * ListBindingAdapters.setContentDescriptionRes does; null clears the description.
     */
    @JvmStatic
    fun setContentDescription(view: View, description: CharSequence?) {
        view.contentDescription = description
    }

    @JvmStatic
    fun setImageResource(view: ImageView, drawableRes: Int?, showDefaultPlaceholder: Boolean?) =
            setImageOrDefault(view, drawableRes, showDefaultPlaceholder)

    @JvmStatic
    fun setOnClickListener(view: View, listener: View.OnClickListener?, animationRes: Int?) =
            BindingAdapters.setOnClick(view, listener, animationRes)
}
