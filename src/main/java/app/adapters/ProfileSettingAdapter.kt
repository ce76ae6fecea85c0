/*
 * Fills a RecyclerView with profile setting rows from profileSettings, binding each row's title,
 * an optional pill label and an optional points value. onCreateViewHolder inflates the row layout
 * and checks each child view it needs. It then gives the holder the list and click callback, so a
 * tap resolves the setting at tap time. onBindViewHolder sets or resets every optional view on
 * each call, because a recycled row may still show values from a previous setting.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemProfileSettingBinding
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

class ProfileSettingAdapter(val onItemClick: (setting: ProfileSetting) -> Unit) :
    RecyclerView.Adapter<ProfileSettingViewHolder>() {

    val profileSettings = mutableListOf<ProfileSetting>()

    override fun getItemCount(): Int = profileSettings.size

    override fun onBindViewHolder(holder: ProfileSettingViewHolder, position: Int) {
        val profileSetting = profileSettings[position]
        holder.profileSettingView.text = profileSetting.title
        // The title doubles as the accessibility description.
        holder.profileSettingView.contentDescription = profileSetting.title

        // Set only inside the branch below, which runs when pillTitle has any non-whitespace
        // character. Otherwise the pill is hidden afterwards, so a recycled row does not keep an
        // earlier pill.
        var showPill = false
        holder.maintenanceView.takeIf { !profileSetting.pillTitle.isBlank() }?.let { view ->
            showPill = true
            view.setVisible(true)
            view.text = profileSetting.pillTitle
            view.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    profileSetting.pillTextColor
                )
            )

            // A null pillBackground clears the background rather than keeping the drawable from an
            // earlier binding.
            profileSetting.pillBackground?.let {
                view.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    it
                )
            } ?: run { view.background = null }
        }
        if (!showPill) holder.maintenanceView.setVisible(false)

        // The value text is rewritten only when points is set. When points is null the view is
        // hidden instead, so stale text never shows.
        profileSetting.points?.let { holder.leavesValueView.text = holder.itemView.context.getString(2131890448, it.toString()) }
        holder.leavesValueView.setVisible(profileSetting.points != null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileSettingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_setting, parent, false)
        // Looks up each child view; the id of the first missing one is reported.
        var missingId = R.id.imageArrowRight
        val imageArrowRight = ViewBindings.findChildViewById<ImageView>(view, R.id.imageArrowRight)
        if (imageArrowRight != null) {
            missingId = R.id.textViewLeavesValue
            val textViewLeavesValue = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewLeavesValue)
            if (textViewLeavesValue != null) {
                missingId = R.id.textViewProfileSetting
                val textViewProfileSetting = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewProfileSetting)
                if (textViewProfileSetting != null) {
                    missingId = R.id.tvMaintenance
                    val tvMaintenance = ViewBindings.findChildViewById<SpTextView>(view, R.id.tvMaintenance)
                    if (tvMaintenance != null) {
                        val binding = ItemProfileSettingBinding(
                            view as ConstraintLayout,
                            imageArrowRight,
                            textViewLeavesValue,
                            textViewProfileSetting,
                            tvMaintenance
                        )
                        // Passing the live list lets the holder look up the tapped row's setting
                        // from its current position.
                        return ProfileSettingViewHolder(binding, profileSettings, onItemClick)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
