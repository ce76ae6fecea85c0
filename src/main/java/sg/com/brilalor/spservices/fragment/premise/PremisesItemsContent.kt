/*
 * Supplies the rows of a lazy list of premise cards as a function object. Invoking it on a
 * LazyListScope adds one PremisesListHeader item, then one item per PremiseCardModel in list
 * order. Each model renders in one of two ways: as a fixed text heading when isCloseHeader is set,
 * or as a full-width box that passes the model to showPremiseState.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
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
 * Implementing (LazyListScope) -> Unit lets an instance be passed directly where lazy-list content
 * is expected.
 */
class PremisesItemsContent(
    private val premisesList: List<PremiseCardModel>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            PremisesListHeader()
        }
        // Rows are created by count and looked up by index, so an empty list produces only the
        // header item.
        lazyListScope.items(premisesList.size) { index ->
            val premise = premisesList[index]
            // A heading row uses none of the model's other data and shows the same string resource
            // every time.
            if (premise.isCloseHeader) {
                ItemText(
                    text = stringResource(R.string.manage_shared_utilities_cards_headerview_text),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(bottom = dimensionResource(id = R.dimen.vertical_spacing_medium)),
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.h4
                )
            } else {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = dimensionResource(id = R.dimen.activity_vertical_margin))
                ) {
                    showPremiseState(
                        premiseModel= premise
                    )
                }

            }
        }
    }
}
