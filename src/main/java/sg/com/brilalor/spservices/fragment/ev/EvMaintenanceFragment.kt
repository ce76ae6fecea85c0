/*
 * Shows the EV maintenance screen. Once the view model is initialized, it builds a list from the
 * maintenance repository config: one header item, then one FAQ item per faq entry. Each entry is
 * wrapped in MaintenanceFaqItem with the view model's toggle and showMessage callbacks and
 * published through mutableMaintenanceItems. Links emitted on viewModel.message open through the
 * activity's openExternalIntent, with a plain ACTION_VIEW intent as the fallback. The companion
 * lets an activity watch appStatusLiveData and push this screen when maintenance is reported.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EvMaintenanceBinding
import app.event.EventObserver
import app.injection.BaseActivity
import app.injection.showFragment
import app.evui.MaintenanceFaqItem
import app.ev.model.ViewItem
import app.ev.model.ViewItemType
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.ev.AppStatus
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel
import sg.com.brilalor.spservices.viewmodel.ev.EvMaintenanceViewModel

@AndroidEntryPoint
class EvMaintenanceFragment : Hilt_EvMaintenanceFragment<EvMaintenanceBinding>() {
    override val containerLayoutId = R.layout.fragment_ev_maintenance

    override val viewModel: EvMaintenanceViewModel by activityViewModels()

    override fun doBindings() {
        super.doBindings()

        baseActivity?.setPrimaryToolbarTint()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        val data = viewModel.maintenanceRepository.getConfig()

        val items = ArrayList<ViewItem>()
        // The header goes first so it sits at index 0; a config with three faq entries yields four
        // items.
        items.add(ViewItem(ViewItemType.HEADER, data))
        data.faq.forEach { items.add(ViewItem(ViewItemType.FAQ_ITEM, it)) }

        viewModel.mutableMaintenanceItems.value = items.map {
            MaintenanceFaqItem(it, viewModel.toggleItem, viewModel.showMessage)
        }

        // Bound to viewLifecycleOwner, so the link observer stops when the view is destroyed.
        viewModel.message.observe(
            viewLifecycleOwner,
            EventObserver { link ->

                baseActivity?.let { activity ->
                    val intent = Intent().apply { this.data = Uri.parse(link) }

                    // The resolved intent is used only when it resolved to a component with a
                    // class name; otherwise the raw link is opened with ACTION_VIEW.
                    activity.openExternalIntent(intent) { isResolved, i ->
                        if (isResolved && i?.component?.className != null) {
                            baseActivity?.startActivity(i)
                        } else {
                            // Fall back to opening the link directly.
                            startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(link))
                            )
                        }
                    }
                }
            }
        )
    }

    companion object {
        fun newInstance(): EvMaintenanceFragment = EvMaintenanceFragment()

        /** Shows this screen in [activity] (unless shown) when [viewModel]'s checkAppStatus finds EV under maintenance. */
        fun showOnMaintenance(activity: BaseActivity, viewModel: EvBaseViewModel) {
            // Observes with the activity as lifecycle owner, and each call adds another observer.
            viewModel.appStatusLiveData.observe(activity, EventObserver<AppStatus> { status ->
                if (status == AppStatus.MAINTENANCE && activity.supportFragmentManager.findFragmentById(R.id.content) !is EvMaintenanceFragment) {
                    showFragment(activity, newInstance())
                }
            })
        }
    }
}
