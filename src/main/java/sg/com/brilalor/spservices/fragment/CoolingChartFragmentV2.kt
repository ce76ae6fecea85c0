/*
 * Shows the cooling-utility chart, or a notice in its place when the chart is paused. The base
 * fragment handles the charting and reads the overridden type, colour arrays and unit.
 * `doBindings` reads two flags from the arguments that `newInstance` wrote. If either flag is set,
 * it swaps the chart for the abnormal-content view and fills that view's title, message and title
 * colour.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory

@AndroidEntryPoint
class CoolingChartFragmentV2 : Hilt_CoolingChartFragmentV2() {

    override val utilityType = ChartCategory.UtilityType.COOLING
    /**
     * Three colour resources, with the base cooling colour twice and the highlight last; the
     * getter below returns this same array instance on every access.
     */
    private val yearlyColors = intArrayOf(
        R.color.chart_cooling,
        R.color.chart_cooling,
        R.color.chart_cooling_highlight
    )

    override val yearlyChartColors: IntArray get() {
        return yearlyColors
    }

    /**
     * Unlike the yearly colours, this getter builds a new two-entry array on every access.
     */
    override val smartChartColors: IntArray get() {
        return intArrayOf(R.color.chart_cooling, R.color.chart_cooling_highlight)
    }

    override val unit: String get() {
        return getString(R.string.cooling_unit)
    }

    override fun doBindings() {
        super.doBindings()
        // With no arguments bundle nothing below runs, so every view keeps the visibility it
        // already had.
        arguments?.let {
            val isIncompatibleFirmwareVersion =
                it.getBoolean(KEY_IS_VERSION_INCOMPATIBLE)
            val isUtilityMaintenance = it.getBoolean(KEY_IS_MAINTENANCE)
            // Either flag pauses the chart. For example, version-incompatible true and maintenance
            // false gives isPaused true, which hides the chart content and shows the abnormal
            // view.
            val isPaused = isIncompatibleFirmwareVersion || isUtilityMaintenance
            // Toggle visibility based on which content to show
            binding.chartContentView.isVisible = !isPaused
            binding.abnormalContentView.root.isVisible = isPaused

            if (isPaused) {
                // The maintenance view is shown only in the firmware case. When both flags are
                // true, the maintenance branch wins, this view stays hidden, and the orange
                // maintenance title is used.
                binding.maintenanceView.root.isVisible = !isUtilityMaintenance
                val title: String
                val message: String
                val color: Int
                if (isUtilityMaintenance) {
                    title = getString(R.string.util_chart_utility_name_maintenance)
                    // The maintenance message comes from the app configuration, not from string
                    // resources, so its text can change without new resources.
                    message = viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                        .readString("ccs_config_maintenance_message")
                    color = R.color.bright_orange
                } else {
                    title = getString(R.string.feature_update_title)
                    message = getString(R.string.util_chart_utility_firmware_message, getString(R.string.utility_usage_chart_filter_title))
                    color = R.color.gunmetal
                }
                updateAbnormalUI(title, message, color)
            }
        }
    }

    // Abnormal views
    private fun updateAbnormalUI(title: String, message: String, @ColorRes color: Int) {
        // The title colour is applied only while a context is available, but the title and message
        // text below are always set.
        context?.let {
            binding.abnormalContentView.titleView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    color
                )
            )
        }
        binding.abnormalContentView.titleView.text = title
        binding.abnormalContentView.messageView.text = message
    }

    companion object {

        /**
         * Returns a new instance of [UtilityChartFragmentV2].
         */
        fun newInstance(
            isSpUtility: Boolean = false,
            smartMeterAvailable: Boolean = false,
            isPpms: Boolean = false,
            showXAxisLabel: Boolean = false,
            isVersionIncompatible: Boolean = false,
            isMaintenance: Boolean = false
        ): UtilityChartFragmentV2 {
            // The first four flags are stored under literal keys that this class never reads. Only
            // the last two, under the private keys below, drive `doBindings`.
            return CoolingChartFragmentV2().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        "IS_SP_UTILITY",
                        isSpUtility
                    )
                    putBoolean(
                        "SMART_METER_AVAILABLE",
                        smartMeterAvailable
                    )
                    putBoolean("IS_PPMS", isPpms)
                    putBoolean("SHOW_X_AXIS_LABEL", showXAxisLabel)

                    putBoolean(
                        KEY_IS_VERSION_INCOMPATIBLE,
                        isVersionIncompatible
                    )
                    putBoolean(KEY_IS_MAINTENANCE, isMaintenance)
                }
            }
        }
        private const val KEY_IS_VERSION_INCOMPATIBLE = "key_is_version_incompatible"
        private const val KEY_IS_MAINTENANCE = "key_is_maintenance"

    }
}
