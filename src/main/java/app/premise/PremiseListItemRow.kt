package app.premise

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One premise row of the meter-reading premise selector (PremiseMeterReadingFragment): its address
 * on two lines and a tick when it is the selected one; an active premise calls its callback on tap.
 */
@Composable
fun PremiseListItem(model: PremiseFullAddressModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = model.active) { model.premiseSelectCallback() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = model.addressPartOne)
            if (model.addressPartTwo.isNotEmpty()) Text(text = model.addressPartTwo)
        }
        if (model.isSelected) Text(text = "\u2713")
    }
}
