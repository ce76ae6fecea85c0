/*
 * Inflates the welcome card layout into itself through data binding and shows a WelcomeCardModel
 * by setting the binding's model variable.
 */
package sg.com.brilalor.spservices.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileHeaderBinding
import app.dashboard.model.WelcomeCardModel
import sg.com.brilalor.spservices.R

class WelcomeCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  lateinit var binding: ProfileHeaderBinding

  init {
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Passing true attaches the inflated layout as this view's child, so binding is ready before
    // any setWelcomeData call.
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_home_welcome_card, this, true)
  }

  fun setWelcomeData(model: WelcomeCardModel){
    binding.model = model
  }
}
