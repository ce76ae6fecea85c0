/*
 * LinearLayoutManager built from XML that always lays out horizontally, because init runs after
 * the super call and replaces any orientation from the attributes; predictive item animations are
 * off.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class HorizontalLayoutManager : LinearLayoutManager {
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

  init {
    this.orientation = LinearLayoutManager.HORIZONTAL
  }

  override fun supportsPredictiveItemAnimations(): Boolean = false
}
