/*
 * Shows a fixed row of four member slots for a premise: filled slots come from the members list by
 * position and the rest are drawn as empty slots. getItemViewType and onBindViewHolder apply the
 * same position check, so a slot past the list is typed and bound as TYPE_NO_MEMBER.
 * onCreateViewHolder builds one of three holders over the same inflated member layout. Each
 * holder's whole row calls onItemSelected with no argument, so the callback does not learn which
 * slot was tapped.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultiViewHolderBinding
import app.ui.items.BindingViewHolder
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.PremiseMember
import sg.com.brilalor.spservices.model.utility.PremiseMemberDetails
import sg.com.brilalor.spservices.model.utility.PremiseNoMember
import sg.com.brilalor.spservices.model.utility.PremisePendingMember
import sg.com.brilalor.spservices.widget.CircularView

class PremiseMemberAdapter(val onItemSelected: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the first LIMIT entries are ever shown. Each entry's type must be one of the TYPE_
     * constants, or onCreateViewHolder throws.
     */
    val members = mutableListOf<PremiseMemberDetails>()

    override fun getItemViewType(position: Int): Int =
        when {
            // This is the same as position >= members.size. For example, with one member, position
            // 0 uses that member's type and positions 1 to 3 are empty slots; with an empty list,
            // every slot is empty.
            position > (members.size - 1) -> TYPE_NO_MEMBER
            else -> members[position].type
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<*, Any>).apply {
            when {
                position > (members.size - 1) -> bindIfInstance(PremiseNoMember())
                else -> {
                    members[position].let {
                        bindIfInstance(it)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_MEMBER -> MemberViewHolder(
                MultiViewHolderBinding.inflateUtilityMember(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemSelected
            )
            TYPE_PENDING_MEMBER -> PendingMemberViewHolder(
                MultiViewHolderBinding.inflateUtilityMember(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemSelected
            )
            TYPE_NO_MEMBER -> NoMemberViewHolder(
                MultiViewHolderBinding.inflateUtilityMember(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemSelected
            )
            else -> throw IllegalArgumentException("Unknown ViewHolder Type : $viewType")
        }

    // A fixed number of slots; positions past the members list show an empty slot.
    override fun getItemCount(): Int {
        return LIMIT
    }

    class MemberViewHolder(
        view: MultiViewHolderBinding,
        itemSelectedListener: () -> Unit
    ) :
        BindingViewHolder<MultiViewHolderBinding, PremiseMember>(view) {
        /**
         * Inside apply, itemView resolves to the holder's row view, so the click listener is set
         * once on the whole row, not on the circle.
         */
        val initialsView = (view.secondaryView as CircularView).apply {
            itemView.setOnClick { itemSelectedListener.invoke() }
        }

        override fun getDataClass(): Class<PremiseMember> = PremiseMember::class.java

        override fun bind(data: PremiseMember) {
            initialsView.apply {
                setText(data.initials)
                setBgColor(data.iconColor)
            }
        }
    }

    class NoMemberViewHolder(
        view: MultiViewHolderBinding,
        itemSelectedListener: () -> Unit
    ) :
        BindingViewHolder<MultiViewHolderBinding, PremiseNoMember>(view) {
        val initialsView = (view.secondaryView as CircularView).apply {
            itemView.setOnClick { itemSelectedListener.invoke() }
        }

        override fun getDataClass(): Class<PremiseNoMember> = PremiseNoMember::class.java

        override fun bind(data: PremiseNoMember) {
            initialsView.apply {
                // Empty slots show no initials; only a transparent colour and a grey filled circle
                // drawable are applied.
                setBgColor(android.R.color.transparent)
                setBackgroundResource(R.drawable.circle_grey_filled)
            }
        }
    }

    class PendingMemberViewHolder(
        view: MultiViewHolderBinding,
           itemSelectedListener: () -> Unit
    ) :
        BindingViewHolder<MultiViewHolderBinding, PremisePendingMember>(view) {
        val initialsView = (view.secondaryView as CircularView).apply {
            itemView.setOnClick { itemSelectedListener.invoke() }
        }

        override fun getDataClass(): Class<PremisePendingMember> = PremisePendingMember::class.java

        override fun bind(data: PremisePendingMember) {
            initialsView.apply {
                setBgColor(android.R.color.transparent)
                // Pending members are drawn with a neutral persona drawable instead of initials.
                setBackgroundResource(R.drawable.ic_persona_neutral)
            }
        }
    }

    companion object {
        /**
         * Fixed slot count returned by getItemCount regardless of how many members exist.
         */
        private const val LIMIT = 4

        const val TYPE_MEMBER = 0
        const val TYPE_PENDING_MEMBER = 1
        const val TYPE_NO_MEMBER = 2
    }
}
