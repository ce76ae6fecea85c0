/*
 * Displays an informational popup whose content comes from a GenericInfoMetaData passed in the
 * fragment arguments. newInstance stores that metadata under ARG_EXTRA_DATA. Once the view model
 * is ready, onViewModelInitialized reads it back, builds a GenericInfoUiModel for the
 * account-ownership-linked type and hands it to the activity-scoped GenericInfoViewModel, then
 * sets the screen title through the view model's resource provider. onViewCreated separately sets
 * up the toolbar with a cross-shaped up indicator.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.viewmodel.coroutines.ContactUsClickAction
import app.databinding.ItemSummaryBinding
import injection.setToolbarDefaults
import app.model2.GenericInfoUiModel
import app.share2.GenericInfoMetaData
import share.GenericInfoType
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.GenericInfoViewModel

@BindViewModel(GenericInfoViewModel::class)
class GenericInfoFragment : Hilt_GenericInfoFragment<ItemSummaryBinding>() {

    /**
     * Scoped to the hosting activity, so the UI model pushed into it is shared with the activity
     * and any other fragment that uses activityViewModels.
     */
    override val viewModel: GenericInfoViewModel by activityViewModels()

    override val containerLayoutId = R.layout.fragment_generic_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.setToolbarDefaults()
        baseActivity?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.cross_back_toolbar)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // If the arguments or the parcelable are absent, as when newInstance is called with no
        // data, no UI model is pushed and the title is left unchanged.
        arguments?.let { args ->
            args.getParcelable<GenericInfoMetaData>(ARG_EXTRA_DATA)?.let { data ->
                when (data.type) {
                    // A null description becomes an empty string. The contact-us action keeps both
                    // the view model and the original metadata.
                    GenericInfoType.ACCOUNT_OWNERSHIP_LINKED -> viewModel.infoUiModel.n(
                        GenericInfoUiModel(
                            R.drawable.ic_family_sharing_house,
                            2131890279,
                            data.description ?: "",
                            2131890276,
                            ContactUsClickAction(viewModel, data)
                        )
                    )
                }
                val title = when (data.type) {
                    GenericInfoType.ACCOUNT_OWNERSHIP_LINKED -> viewModel.resourceProvider.getString(2131890274)
                }
                if (title != null) {
                    setTitle(title)
                }
            }
        }
    }

    override fun screenViewTrackData(): TrackData {
        // The same screen name and category are reported whatever the metadata type.
        return buildScreenView("Utilities Account Ownership Linked Popup Screen", "Accounts")
    }

    companion object {
        const val TAG = "GenericInfoFragment"
        const val ARG_EXTRA_DATA = "arg_extra_data"
        fun newInstance(data: GenericInfoMetaData? = null) = GenericInfoFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_EXTRA_DATA, data) }
        }
    }
}
