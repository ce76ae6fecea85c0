/*
 * Binds a shared-premise card to a CircularViewModel. executeBindings reads the premise, shows its
 * short address and the owner's initials and colour, dims the member area for inactive premises,
 * and rebuilds the member list in a fresh PremiseMemberAdapter. Two click listeners route taps
 * through onClick to the view model's onOwnerClick or onMemberClick callbacks, each given the
 * premise. No fields are observed, so changes inside the view model only show after it is set
 * again or the binding is invalidated.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.binding.ListBindingAdapters;
import app.binding.BindingAdapters;
import callback.ClickListenerImpl;
import memberlist.PremiseMemberHandler;
import app.adapters.PremiseMemberAdapter;
import presenter.CircularViewModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.Member;
import sg.com.brilalor.spservices.model.Owner;
import sg.com.brilalor.spservices.model.SharedPremiseModel;
import sg.com.brilalor.spservices.model.utility.PremiseMember;
import sg.com.brilalor.spservices.model.utility.PremisePendingMember;
import sg.com.brilalor.spservices.widget.CircularView;
import sg.com.brilalor.spservices.widget.SpTextView;

public class PremiseCardBinding extends CircularListBinding implements ClickListenerImpl.ClickHandler {
    
    /**
     * Maps view ids that carry no binding expressions to slots 8 to 13 of the 14-slot bindings
     * array, so the constructor can reach them by index.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; -1 keeps everything dirty until
     * invalidateAll narrows it to 2.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener memberClickListener;
    public final View.OnClickListener ownerClickListener;
    public final CardView ownerCard;
    public final ConstraintLayout memberLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.nextChevron, 8);
        viewIdMap.put(R.id.divider, 9);
        viewIdMap.put(R.id.ownerContainer, 10);
        viewIdMap.put(R.id.textViewOwnerTitle, 11);
        viewIdMap.put(R.id.divider1, 12);
        viewIdMap.put(R.id.textViewMemberTitle, 13);
    }

    public PremiseCardBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, null, viewIdMap));
    }

    private PremiseCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Views are taken from the bindings array by index, so the base constructor's argument
        // order must stay in step with the slot numbers. The root FrameLayout at 0 and the owner
        // card and member layout at 1 and 2 are not passed up.
        super(dataBindingComponent, view, 0, (View) bindings[9], (View) bindings[12], (ImageView) bindings[7], (ImageView) bindings[8], (ConstraintLayout) bindings[10], (RecyclerView) bindings[6], (SpTextView) bindings[3], (SpTextView) bindings[5], (SpTextView) bindings[13], (CircularView) bindings[4], (SpTextView) bindings[11]);
        this.avatar.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.ownerCard = (CardView) bindings[1];
        this.ownerCard.setTag(null);
        this.memberLayout = (ConstraintLayout) bindings[2];
        this.memberLayout.setTag(null);
        this.list.setTag(null);
        this.progressText.setTag(null);
        this.subTitleText.setTag(null);
        this.progressRing.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The ids given here, 2 and 1, are what onClick switches on.
        this.ownerClickListener = new ClickListenerImpl(this, 2);
        this.memberClickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CircularViewModel circularViewModel = this.viewModel;
        long maskedFlags = j & 3;
        SharedPremiseModel sharedPremiseModel;
        String avatarDescription;
        String titleDescription;
        String subtitle;
        float f;
        int iconColor;
        String shortAddress;
        String initials;
        if (maskedFlags != 0) {
            if (circularViewModel != null) {
                sharedPremiseModel = circularViewModel.premise;
                avatarDescription = circularViewModel.avatarDescription;
                titleDescription = circularViewModel.titleDescription;
                subtitle = circularViewModel.subtitle;
            } else {
                sharedPremiseModel = null;
                avatarDescription = null;
                titleDescription = null;
                subtitle = null;
            }
            boolean active;
            Owner owner;
            if (sharedPremiseModel != null) {
                active = sharedPremiseModel.getActive();
                shortAddress = sharedPremiseModel.getShortAddress();
                owner = sharedPremiseModel.getOwner();
            } else {
                active = false;
                shortAddress = null;
                owner = null;
            }
            if (maskedFlags != 0) {
                j = active ? j | 8 : j | 4;
            }
            // Inactive premises render the member layout at half opacity (alpha 0.5), while active
            // ones are fully opaque.
            f = active ? 1.0f : 0.5f;
            // Without an owner, the ring gets colour 0 and no initials.
            if (owner != null) {
                iconColor = owner.getIconColor();
                initials = owner.getInitials();
            } else {
                iconColor = 0;
                initials = null;
            }
        } else {
            f = 0.0f;
            sharedPremiseModel = null;
            avatarDescription = null;
            titleDescription = null;
            subtitle = null;
            shortAddress = null;
            iconColor = 0;
            initials = null;
        }
        if ((j & 3) != 0) {
            ImageView imageView = this.avatar;
            // Shown only to the owner of an active premise that still has free member slots.
            imageView.setVisibility(sharedPremiseModel != null && sharedPremiseModel.getActive() && sharedPremiseModel.getMe().isOwner()
                    && sharedPremiseModel.getCurrentMembersSize() < sharedPremiseModel.getMaxUsers() ? View.VISIBLE
                    : View.GONE);
            RecyclerView recyclerView = this.list;
            // A new adapter is created on every bind, with a handler wrapping the current view
            // model, and replaces the list's previous adapter.
            PremiseMemberAdapter memberAdapter = new PremiseMemberAdapter(new PremiseMemberHandler(circularViewModel));
            recyclerView.setAdapter(memberAdapter);
            ArrayList memberList = new ArrayList<>();
            SharedPremiseModel premise = sharedPremiseModel;
            // Reaching this branch means premise was read from circularViewModel, so that view
            // model is non-null in the calls below.
            if (premise != null) {
                // Entries go in this order: the viewer first when not the owner, then each member,
                // then one placeholder per pending invite. For example, a non-owner viewer, two
                // members and one invite give four entries.
                if (!premise.getMe().isOwner()) {
                    memberList.add(new PremiseMember(circularViewModel.premise.getMe().getIconColor(),
                            circularViewModel.premise.getMe().getInitials()));
                }
                for (Member member : circularViewModel.premise.getMembers()) {
                    memberList.add(new PremiseMember(member.getIconColor(), member.getInitials()));
                }
                if (!circularViewModel.premise.getPendingInvites().isEmpty()) {
                    int size = circularViewModel.premise.getPendingInvites().size();
                    for (int i = 0; i < size; i++) {
                        memberList.add(new PremisePendingMember());
                    }
                }
            }
            // Clearing and refilling the adapter's own list keeps the same list instance; with no
            // premise the list ends up empty.
            memberAdapter.getMembers().clear();
            memberAdapter.getMembers().addAll(memberList);
            memberAdapter.notifyDataSetChanged();
            // progressText shows the short address, and progressRing shows the owner's initials
            // over the owner's icon colour.
            BindingAdapters.setText(this.progressText, shortAddress);
            ListBindingAdapters.setText(this.subTitleText, subtitle);
            BindingAdapters.setText(this.progressRing, initials);
            this.progressRing.setBgColor(iconColor);
            if (Build.VERSION.SDK_INT >= 4) {
                this.avatar.setContentDescription(avatarDescription);
                this.progressText.setContentDescription(titleDescription);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                this.memberLayout.setAlpha(f);
            }
        }
        // Listeners are attached only on invalidation: the avatar gets the id 2 listener and
        // ownerCard gets the id 1 listener.
        if ((j & 2) != 0) {
            ListBindingAdapters.setClickListener(this.avatar, this.ownerClickListener, null);
            ListBindingAdapters.setClickListener(this.ownerCard, this.memberClickListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable is registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void onClick(int i, View view) {
        CircularViewModel circularViewModel;
        // Id 1 calls onMemberClick and id 2 calls onOwnerClick, each with the premise. Any other
        // id, a null view model or a null callback does nothing.
        if (i != 1) {
            if (i == 2 && (circularViewModel = this.viewModel) != null) {
                Function1<SharedPremiseModel, ?> function1 = circularViewModel.onOwnerClick;
                if ((function1 != null ? 1 : 0) != 0) {
                    function1.invoke(circularViewModel.premise);
                }
            }
        } else {
            CircularViewModel circularViewModel2 = this.viewModel;
            if (circularViewModel2 != null) {
                Function1<SharedPremiseModel, ?> function12 = circularViewModel2.onMemberClick;
                if ((function12 != null ? 1 : 0) != 0) {
                    function12.invoke(circularViewModel2.premise);
                }
            }
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 50 is accepted; a value of another type fails the cast with
        // ClassCastException.
        if (50 != i) {
            return false;
        }
        setViewModel((CircularViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(CircularViewModel circularViewModel) {
        this.viewModel = circularViewModel;
        synchronized (this) {
            // Bit 1 lies within the mask of 3, so the next pass rereads everything from the new
            // model but does not touch the listeners.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }
}
