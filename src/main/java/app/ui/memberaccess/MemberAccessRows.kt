/*
 * Three composables draw the manage access list: a heading, one block per member, and a message
 * for when no one else shares the premise. A member block draws one radio option per access type
 * and marks the option equal to the member's current accessType. A tap on the row or on its radio
 * button passes the member's details and that option's type to the item's onChangeAccessType. The
 * block keeps no selection state of its own, so the mark moves only when the caller supplies an
 * item whose details hold the new access type.
 */
package app.ui.memberaccess

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ItemText
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessItem
import ui.theme.AppTheme

/** The heading over the members of the manage access list. */
@Composable
fun memberAccessHeaderComposable() {
    ItemText(
        text = stringResource(R.string.member_details),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.activity_horizontal_margin)),
        color = AppTheme.colors.text,
        textAlign = TextAlign.Start,
        style = AppTheme.typography.h4
    )
}

/**
 * One member of the manage access list: the name, then a choice of full access, limited access or
 * removal; a choice reports the member's details and the access through the item's callback.
 */
@Composable
fun memberAccessRowComposable(item: MemberAccessItem) {
    // An item whose data is null draws nothing at all, not even the member's name.
    val details = item.data ?: return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.activity_horizontal_margin),
                vertical = dimensionResource(R.dimen.vertical_spacing_small)
            )
    ) {
        ItemText(text = details.memberName, color = AppTheme.colors.text, textAlign = TextAlign.Start)
        // These pairs set both the order of the options (full, limited, remove) and each option's
        // label. REMOVE is drawn as an ordinary option, marked only when the member's accessType
        // is REMOVE.
        listOf(
            AccessType.FULL to R.string.shared_with_you_full_access,
            AccessType.LIMITED to R.string.key_shared_with_you_view_only,
            AccessType.REMOVE to R.string.button_remove
        ).forEach { (type, label) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = details.accessType == type, onClick = { item.onChangeAccessType?.invoke(details, type) }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio button repeats the row's onClick, so a tap on either sends the same
                // (details, type). Tapping the option that is already marked still calls the
                // callback, and a null onChangeAccessType makes every tap do nothing.
                RadioButton(selected = details.accessType == type, onClick = { item.onChangeAccessType?.invoke(details, type) })
                ItemText(text = stringResource(label), color = AppTheme.colors.text, textAlign = TextAlign.Start)
            }
        }
    }
}

/** The manage access list of a premise that nobody else shares. */
@Composable
fun emptyCompose() {
    // Unlike the member rows, this text is padded on all sides, centred, and drawn in the subtitle
    // colour.
    ItemText(
        text = stringResource(R.string.empty_member_access),
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.activity_horizontal_margin)),
        color = AppTheme.colors.subtitle,
        textAlign = TextAlign.Center
    )
}
