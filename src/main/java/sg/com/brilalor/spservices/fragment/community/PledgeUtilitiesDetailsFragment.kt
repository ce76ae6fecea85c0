package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.fragment.app.Fragment
import databinding.FragmentPledgeUtilitiesDetailsBinding
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

/**
 * The pledge challenge's details (PledgeUtilitiesDetailsActivity): its name and description.
 * Claiming is allowed only when the opener says so (the usage chart opens it with claiming off).
 */
class PledgeUtilitiesDetailsFragment : Fragment() {

    private lateinit var binding: FragmentPledgeUtilitiesDetailsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPledgeUtilitiesDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val quest = arguments?.getParcelable<GreenUpQuest>(ARG_QUEST) ?: return
        binding.textViewTitle.text = quest.name
        binding.textViewDescription.text = quest.description.parseAsHtml()
    }

    companion object {
        private const val ARG_QUEST = "arg_quest"
        private const val ARG_ALLOW_CLAIM = "arg_allow_claim"

        fun newInstance(quest: GreenUpQuest, allowClaim: Boolean) = PledgeUtilitiesDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_QUEST, quest)
                putBoolean(ARG_ALLOW_CLAIM, allowClaim)
            }
        }
    }
}
