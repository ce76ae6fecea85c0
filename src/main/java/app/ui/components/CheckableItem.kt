package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * A tick box with its text, a string resource (e.g. a policy to agree to): starts unticked, each tap on the box
 * reports the new state to [onCheckedChanged]; a tap on the text runs [onTextClick].
 */
@Composable
fun CheckableItem(
    modifier: Modifier = Modifier,
    @StringRes text: Int?,
    onCheckedChanged: (Boolean) -> Unit,
    onTextClick: () -> Unit
) {
    var checked by remember { mutableStateOf(false) }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = checked,
            onCheckedChange = {
                checked = it
                onCheckedChanged(it)
            }
        )
        Text(text = text?.let { stringResource(it) }.orEmpty(), modifier = Modifier.clickable(onClick = onTextClick))
    }
}
