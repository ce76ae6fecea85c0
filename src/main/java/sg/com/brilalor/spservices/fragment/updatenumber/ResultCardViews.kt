package sg.com.brilalor.spservices.fragment.updatenumber

import android.view.View
import android.widget.ImageView
import app.databinding.UpdateDisplayNameResultBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * The views of fragment_update_display_name_result's card (dialogBase) that the number change's
 * result screens set: the picture, the title and message (success), the message and detail (error)
 * and the button.
 */
internal class ResultCardViews(card: View) {
    val imageViewStatus: ImageView = card.findViewById<ImageView>(R.id.imageViewStatus)!!
    val titleText: SpTextView = card.findViewById<SpTextView>(R.id.textViewTitle)!!
    val messageText: SpTextView = card.findViewById<SpTextView>(R.id.textViewMessage)!!
    val textViewMessage: SpTextView = card.findViewById<SpTextView>(R.id.textViewTitle)!!
    val textViewDetail: SpTextView = card.findViewById<SpTextView>(R.id.textViewMessage)!!
    val buttonPositive: SpButton = card.findViewById<SpButton>(R.id.buttonPositive)!!
}

internal val UpdateDisplayNameResultBinding.dialogBase: ResultCardViews
    get() = ResultCardViews(root.findViewById<View>(R.id.dialogBase)!!)
