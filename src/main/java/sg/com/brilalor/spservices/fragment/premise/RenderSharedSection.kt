/*
 * Emits the rows of a lazy list in a fixed order: the header content, a tappable
 * pending-invitations line only when invites are pending, one row per premise model, and then the
 * footer content. Header and footer come from the sharedSectionHeader and sharedSectionFooter
 * values. The invitations tap goes to a RenderSharedSectionOnClick built around the owning
 * fragment.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import member.access.ui.showPremiseState
import app.ui.components.ItemText
import app.premise.PremiseCardModel
import sg.com.brilalor.spservices.R
import ui.theme.AppTheme

/**
 * Lambda type that draws the lazy section showing list of shared premises
 *
 * @property hasPendingInvites whether the pending invitations entry is shown
 * @property sharedPremisesHolders list of shared premises to show
 * @property fragment the fragment that owns this section
 */
class RenderSharedSection(
    private val hasPendingInvites: Boolean,
    private val sharedPremisesHolders: List<PremiseCardModel>,
    private val fragment: ManageSharedUtilitiesFragmentV2
) : (LazyListScope) -> Unit {
    /**
     * Each item call here only registers content with the lazy list scope, and the composable
     * bodies run later as the rows are shown.
     */
    override fun invoke(lazy: LazyListScope) {
        with(lazy) {
            item(content = sharedSectionHeader)
            if (hasPendingInvites) {
                item {
                    val onClick = RenderSharedSectionOnClick(fragment)
                    // remember keeps one interaction source for this item across recompositions,
                    // and with indication set to null a tap shows no visual feedback.
                    val interactionSource = remember { MutableInteractionSource() }
                    val modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                        .padding(
                            top = dimensionResource(R.dimen.vertical_spacing_medium),
                            bottom = dimensionResource(R.dimen.dimen_size_h20)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClick
                        )
                    ItemText(text = stringResource(R.string.dashboard_pending_invitations), modifier = modifier, color = AppTheme.colors.primary, textAlign = TextAlign.Left, style = MaterialTheme.typography.body2)
                }
            }
            val items = sharedPremisesHolders
            // A null key makes the rows keyed by position, so row state follows the index rather
            // than the premise, and every row shares the null content type.
            items(count = items.size, key = null, contentType = { null }) { index ->
                val item = items[index]
                // A model flagged isCloseHeader is drawn as the your-premises heading text instead
                // of a premise state, so one list holds both headings and premise rows.
                if (item.isCloseHeader) {
                    ItemText(text = stringResource(R.string.manage_shared_utility_your_premises), modifier = Modifier.wrapContentHeight().wrapContentSize().padding(bottom = dimensionResource(R.dimen.vertical_spacing_medium)), color = AppTheme.colors.text, textAlign = TextAlign.Start, style = MaterialTheme.typography.h4)
                } else {
                    val modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                        .padding(bottom = dimensionResource(R.dimen.activity_vertical_margin))
                    Box(modifier = modifier) { showPremiseState(premiseModel = item) }
                }
            }
            // The footer is registered after all rows, even when the premise list is empty.
            item(content = sharedSectionFooter)
        }
    }
}
