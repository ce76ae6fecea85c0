/*
 * Each composable reads one model from app.premise and draws a full-width row. Section headers
 * take their divider and spoken description from the model. Action rows run the model's callback
 * and then call onDismiss. InfoItem chooses between a plain text line and InfoItemWithAction by
 * whether the model has a callback.
 */
package member.access.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.premise.PremiseCtaItem
import app.premise.PremiseHeaderModel
import app.premise.PremiseInfoModel
import app.premise.PremiseTitleInfoModel

/**
 * The rows of the premise selector sheet (PremiseSelectionConsumptionFragment): its title with a
 * close action, section headers, premise rows and the prompts shown when a section is empty.
 * Each row that acts calls onDismiss afterwards, so the sheet closes.
 */
object PremiseComponents {

    @Composable
    fun DismissibleItem(headerModel: PremiseTitleInfoModel, onDismiss: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(text = headerModel.title, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // The close glyph is plain text, so its semantics description gives screen readers the
            // model's close wording instead of the symbol.
            Text(
                text = "\u2715",
                modifier = Modifier
                    .semantics { contentDescription = headerModel.closeDescription }
                    .clickable { onDismiss() }
            )
        }
    }

    @Composable
    fun HeaderSection(headerModel: PremiseHeaderModel) {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            // The divider is drawn above the header text, and only when the model asks for it.
            if (headerModel.shouldShowDivider) Divider()
            Text(
                text = headerModel.header,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.semantics { contentDescription = headerModel.description }
            )
        }
    }

    @Composable
    fun PremiseItem(model: PremiseInfoModel, onDismiss: () -> Unit) {
        // Screen readers hear the model's description, falling back to the address when the
        // description is null. An inactive premise is still drawn but ignores taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .semantics { contentDescription = model.description ?: model.address }
                .clickable(enabled = model.active) {
                    // The selection callback gets the premise id before the sheet is dismissed, so
                    // the choice is handed over first.
                    model.premiseSelectCallback(model.id)
                    onDismiss()
                }
        ) {
            Text(text = model.address, modifier = Modifier.weight(1f))
            // Only the selected premise shows the check mark after its address.
            if (model.isSelected) Text(text = "\u2713")
        }
    }

    @Composable
    fun InfoItemWithAction(model: PremiseCtaItem, onDismiss: () -> Unit) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(text = model.shortDescription)
            Text(
                text = model.ctaUtilityLabel,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .semantics { contentDescription = model.ctaDescription }
                    .clickable {
                        // A null callback is skipped, yet the tap still dismisses the sheet.
                        model.callback?.invoke()
                        onDismiss()
                    }
            )
        }
    }

    @Composable
    fun InfoItem(model: PremiseCtaItem, onDismiss: () -> Unit) {
        val callback = model.callback
        // With no callback the prompt is plain text that cannot be tapped. Otherwise it gets the
        // tappable action line below it.
        if (callback == null) {
            Text(text = model.shortDescription, modifier = Modifier.padding(vertical = 8.dp))
        } else {
            InfoItemWithAction(model, onDismiss)
        }
    }
}
