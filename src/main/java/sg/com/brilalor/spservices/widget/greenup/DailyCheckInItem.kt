/*
 * Wraps an inflated BaseViewModelBinding in a FrameLayout and hands a DailyCheckInModel to it
 * through setDataModel.
 */
package sg.com.brilalor.spservices.widget.greenup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import rewards.model.DailyCheckInModel
import app.databinding.BaseViewModelBinding

class DailyCheckInItem : FrameLayout {

    lateinit var binding : BaseViewModelBinding

    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs) {
        // Inflating with attach set to true puts the layout inside this frame at once, so binding
        // is ready before any setDataModel call.
        binding = BaseViewModelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setDataModel(model : DailyCheckInModel) {
        binding.setViewModel(model)

    }
}
