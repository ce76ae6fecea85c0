/*
 * A frame view that, as soon as it is built, inflates the welcome card layout into itself and
 * exposes the data binding for callers to fill.
 */
package sg.com.brilalor.spservices.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.HelloBarBinding
import sg.com.brilalor.spservices.R

class WelcomeCardV2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var binding: HelloBarBinding

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this view as parent with attachToRoot true adds the inflated layout as its
        // child, so no addView call follows.
        binding = DataBindingUtil.inflate(layoutInflater,
            R.layout.layout_home_welcome_card_v2, this, true)
    }
}
