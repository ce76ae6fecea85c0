/*
 * Describes onboarding pages as triples of Android resource IDs (a title string, an image drawable
 * and a description string) that can be passed as Parcelables. writeToParcel and
 * Creator.createFromParcel write and read the three ints in the same order, and CREATOR exposes
 * the Creator to the framework. getIntroductions builds the fixed set of pages.
 */
package sg.com.brilalor.spservices.model

import android.os.Parcel
import android.os.Parcelable
import sg.com.brilalor.spservices.R

/**
 * The fields hold resource IDs rather than text or images, so callers must resolve them through
 * the app's resources before display.
 */
data class IntroductionModel(
    val title: Int,
    val image: Int,
    val description: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes three ints in the order that createFromParcel reads them back; reordering either side
     * would mismatch the title, image and description.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(this@IntroductionModel.title)
            writeInt(this@IntroductionModel.image)
            writeInt(this@IntroductionModel.description)
        }
    }

    class Creator : Parcelable.Creator<IntroductionModel> {
        override fun createFromParcel(parcel: Parcel): IntroductionModel {
            return IntroductionModel(
                title = parcel.readInt(),
                image = parcel.readInt(),
                description = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<IntroductionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroductionModel> = Creator()

        /**
         * Builds a new five-item list on every call, in the order written here. Adding a page
         * means adding one more entry with a title string, a drawable and a description string
         * resource.
         */
        fun getIntroductions(): List<IntroductionModel> = listOf(
            IntroductionModel(
                title = R.string.OnboardUpdate,
                image = R.drawable.guideline_electricity,
                description = R.string.OnboardUpdateDesc
            ),
            IntroductionModel(
                title = R.string.OnboardBill,
                image = R.drawable.ic_guideline_creditcard,
                description = R.string.OnboardBillDesc
            ),
            IntroductionModel(
                title = R.string.Usage,
                image = R.drawable.ic_guideline_leaf,
                description = R.string.UsageDesc
            ),
            IntroductionModel(
                title = R.string.HourwisePricing,
                image = R.drawable.ic_guideline_tree,
                description = R.string.OnboardConserverDesc
            ),

            IntroductionModel(
                title = R.string.OnboardReward,
                image = R.drawable.ic_guideline_car,
                description = R.string.OnboardRewardDesc
            )
        )
    }
}
