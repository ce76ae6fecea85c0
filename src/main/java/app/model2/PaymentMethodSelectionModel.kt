/*
 * Describes how one payment method row looks: an icon, texts, color and arrow resource ids, and
 * tag and selection flags.
 */
package app.model2

/**
 * Only title is read-only, so the rest can be changed in place. Ids default to 0 and every flag to
 * false.
 */
data class PaymentMethodSelectionModel(
    var iconImageRes: Int? = 0,
    val title: String? = "",
    var titleContentDescription: String? = "",
    var titleColorId: Int = 0,
    var subTitleColorId: Int = 0,
    var subTitle: String? = null,
    var expandCollapseArrowImageResId: Int = 0,
    var newLabelText: String? = null,
    var hideTagsWhenNotAvailable: Boolean = false,
    var shouldShowUpdate: Boolean = false,
    var isTagNotAvailableVisible: Boolean = false,
    var isTagDefaultVisible: Boolean = false,
    var isSelected: Boolean = false
)
