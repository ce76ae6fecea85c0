/*
 * Binds the pledge status help sheet. The inflate overloads create the layout and hand it to bind,
 * which fetches twelve required children and passes them to the constructor, with the root as a
 * ScrollView. The fields are @JvmField, so Java callers read them directly rather than through
 * getters.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import sg.com.brilalor.spservices.R

/** View binding of fragment_pledging_status_help (the pledge status help sheet). */
class PledgingStatusHelpBinding(
    private val rootView: ScrollView,
    @JvmField val buttonClose: ImageView,
    @JvmField val textViewTitle1: TextView,
    @JvmField val textViewMessage1: TextView,
    @JvmField val textLabel: TextView,
    @JvmField val layoutAboutLegend: LinearLayout,
    @JvmField val textViewMessage4: TextView,
    @JvmField val textViewTitle2: TextView,
    @JvmField val textViewMessage2: TextView,
    @JvmField val textViewMessage3: TextView,
    @JvmField val textViewNonAmiTitle2: TextView,
    @JvmField val textViewNonAmiMessage2: TextView,
    @JvmField val textViewOptOut: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PledgingStatusHelpBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PledgingStatusHelpBinding {
            val root = inflater.inflate(R.layout.fragment_pledging_status_help, parent, false)
            // With a null parent and attachToParent true, the safe call skips addView, so nothing
            // is attached and nothing is thrown.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): PledgingStatusHelpBinding {
            // Local helper whose T comes from the constructor parameter each argument fills. A
            // missing id throws with its resource name, and since arguments are evaluated left to
            // right, the first missing one in the list below is reported.
            fun <T : View> v(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return PledgingStatusHelpBinding(
                root as ScrollView, v(R.id.buttonClose), v(R.id.textViewTitle1), v(R.id.textViewMessage1),
                v(R.id.textLabel), v(R.id.layoutAboutLegend), v(R.id.textViewMessage4), v(R.id.textViewTitle2),
                v(R.id.textViewMessage2), v(R.id.textViewMessage3), v(R.id.textViewNonAmiTitle2),
                v(R.id.textViewNonAmiMessage2), v(R.id.textViewOptOut)
            )
        }
    }
}
