/*
 * LinearLayoutManager with predictive item animations off; the one-argument constructor gives a
 * vertical, non-reversed list, while the XML constructor takes its orientation from attributes.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class NpaLinearLayoutManager : LinearLayoutManager {
    override fun supportsPredictiveItemAnimations(): Boolean = false

    constructor(context: Context) : super(context, VERTICAL, false)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
        : super(context, attrs, defStyleAttr, defStyleRes)

}
