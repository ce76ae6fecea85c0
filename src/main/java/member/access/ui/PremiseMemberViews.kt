package member.access.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ItemText
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.PremiseMember
import sg.com.brilalor.spservices.model.utility.PremiseMemberDetails
import ui.theme.AppTheme

/**
 * The round avatar of one member slot of a premise card: a member's initials on their colour; a
 * pending invite or a free slot is an empty grey circle.
 */
@Composable
fun PremiseMemberAvatar(details: PremiseMemberDetails, modifier: Modifier) {
    val member = details as? PremiseMember
    Box(
        modifier = modifier
            .size(dimensionResource(R.dimen.dimen_size_h40))
            .clip(CircleShape)
            .background(if (member != null) colorResource(member.iconColor) else AppTheme.colors.disabledBg),
        contentAlignment = Alignment.Center
    ) {
        if (member != null) {
            ItemText(text = member.initials, color = AppTheme.colors.text, textAlign = TextAlign.Center)
        }
    }
}

/**
 * The label under a member slot's avatar: the member's initials; nothing for a pending invite or a
 * free slot.
 */
@Composable
fun PremiseMemberSection(details: PremiseMemberDetails, modifier: Modifier) {
    ItemText(
        text = (details as? PremiseMember)?.initials.orEmpty(),
        modifier = modifier,
        color = AppTheme.colors.subtitle,
        textAlign = TextAlign.Start
    )
}
