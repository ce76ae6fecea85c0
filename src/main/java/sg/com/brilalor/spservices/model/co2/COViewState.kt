package sg.com.brilalor.spservices.model.co2

import android.os.Parcelable

/**
 * A step of the carbon footprint questionnaire (its introduction, the questionnaire itself) as
 * it is passed to the questionnaire's screen.
 */
abstract class COViewState : Parcelable
