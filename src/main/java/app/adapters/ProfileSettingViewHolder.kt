/*
 * Holds one profile setting row's views and reports taps on the whole row with the setting at the
 * row's current position.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemProfileSettingBinding
import app.util.ViewUtils.setOnClick

class ProfileSettingViewHolder(
    binding: ItemProfileSettingBinding,
    profileSettings: List<ProfileSetting>,
    onClick: (setting: ProfileSetting) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val profileSettingView = binding.textViewProfileSetting

    val leavesValueView = binding.textViewLeavesValue

    val maintenanceView = binding.tvMaintenance

    init {
        itemView.setOnClick {
            val position = adapterPosition
            // A tap while the row has no adapter position is ignored.
            if (position != RecyclerView.NO_POSITION) onClick(profileSettings[position])
        }
    }
}
