/*
 * Routes a row click to one of two actions, chosen by the constructor: a gender choice in the
 * survey, or a charging-point item click. The four fields are untyped, and their meaning depends
 * on which constructor ran. onClick casts them back according to clickType.
 */
package persona.survey.ui

import android.view.View
import app.adapters.ChargingPointViewHolder
import app.ev.model.DisplayItem
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.model.persona.PersonaSurvey

class OptionClickListener : View.OnClickListener {

    val clickType: Int
    val owner: Any?
    val data: Any
    val callback: Any

    /**
     * Gender options click
     */
    constructor(holder: GenderViewHolder, answerMap: HashMap<String, PersonaSurvey.Questions.Question>, listener: SurveyAdapter.SurveyListener, type: Int) {
        // type picks the branch: 0 selects the first gender button and 1 the second.
        clickType = type
        owner = holder
        data = answerMap
        callback = listener
    }

    /**
     * ChargingPoints click
     */
    constructor(onItemClick: ((ChargingPointLocationData) -> Unit)?, chargingPointList: List<DisplayItem>, holder: ChargingPointViewHolder) {
        clickType = CHARGING_POINTS
        // Here owner holds the item lambda and callback holds the holder, the reverse of the
        // gender case. onClick casts them in this same order.
        owner = onItemClick
        data = chargingPointList
        callback = holder
    }

    override fun onClick(view: View) {
        when (clickType) {
            MALE -> {
                owner as GenderViewHolder
                data as HashMap<String, PersonaSurvey.Questions.Question>
                callback as SurveyAdapter.SurveyListener
                with(owner) {
                    // Highlights this button and clears the other, then reports option index 0 to
                    // selectOption.
                    setButtonState(option1Button, true)
                    setButtonState(option2Button, false)
                    selectOption(0, data, callback)
                }
            }

            FEMALE -> {
                owner as GenderViewHolder
                data as HashMap<String, PersonaSurvey.Questions.Question>
                callback as SurveyAdapter.SurveyListener
                with(owner) {
                    setButtonState(option2Button, true)
                    setButtonState(option1Button, false)
                    selectOption(1, data, callback)
                }
            }

            else -> {
                owner as ((ChargingPointLocationData) -> Unit)?
                data as List<DisplayItem>
                callback as ChargingPointViewHolder
                with(callback) {
                    // adapterPosition is read at click time, so a row at position 3 reports the
                    // fourth item's data. A null lambda makes the click do nothing.
                    owner?.invoke(data[adapterPosition].data as ChargingPointLocationData)
                }
            }
        }
    }

    companion object {
        private const val MALE = 0
        private const val FEMALE = 1
        private const val CHARGING_POINTS = 2
    }
}
