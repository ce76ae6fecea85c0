/*
 * Binds a welcome-card model to a title text view and an included avatar layout, and forwards
 * title clicks to the model's callback. setItem stores the item and sets bit 0x2. invalidateAll
 * sets bit 0x4 and also invalidates the included binding, and a change reported by the included
 * binding sets bit 0x1. executeBindings pushes the title and avatar model on bit 0x2 or 0x4, sets
 * the title listener only on bit 0x4, and always finishes by running the included binding's own
 * pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model2.AvatarUIModel;
import callback.ClickListenerImpl;
import app.dashboard.model.WelcomeCardModelV2;
import app.binding.BindingAdapters;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.HelloBarAutoSlidingView;

public class LayoutHomeWelcomeCardV2BindingImpl extends HelloBarBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Describes includes for a five-slot bindings array: the view in slot 1 contains the
     * layout_avatar include, whose binding is placed in slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        sIncludes.setIncludes(1, new String[]{"layout_avatar"}, new int[]{3}, new int[]{R.layout.layout_avatar});
        sViewsWithIds = new SparseIntArray();
        // helloBar is found by id into slot 4, the auto-sliding view given to the superclass.
        sViewsWithIds.put(R.id.helloBar, 4);
    }

    public LayoutHomeWelcomeCardV2BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutHomeWelcomeCardV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for observing the included avatar binding;
        // onFieldChange routes that field to onChangeRemove.
        super(bindingComponent, root, 1, (ImagePairBinding) bindings[3], (HelloBarAutoSlidingView) bindings[4],
                (ConstraintLayout) bindings[1], (SpTextView) bindings[2]);
        // Registers the included binding as contained by this one, so its rebinds are driven
        // through this binding.
        setContainedBinding(this.remove);
        this.remove2.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to the included binding too, so both follow the same lifecycle owner.
        this.remove.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object component) {
        if (18 == variableId) {
            setItem((WelcomeCardModelV2) component);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setItem(@Nullable WelcomeCardModelV2 Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, @Nullable View view) {
        // item
        WelcomeCardModelV2 Item = this.item;

        // The item is read at click time, and a null item or a null callback makes the click a
        // no-op.
        if ((Item) != (null)) {
            // item.onTitleClick
            Function0<Unit> ItemOnTitleClick = Item.getTitleClickedCallback();
            if ((ItemOnTitleClick) != (null)) {
                ItemOnTitleClick.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WelcomeCardModelV2 Item = this.item;
        String itemTitle = null;
        AvatarUIModel itemAvatarUIModel = null;

        if ((dirtyFlags & 0x6L) != 0) {
            if (Item != null) {
                // read item.title
                itemTitle = Item.getTitle();
                // read item.avatarUIModel
                itemAvatarUIModel = Item.getAvatarUIModel();
            }
        }
        // Example: after setItem the flags are 0x2. Since 0x2 & 0x6 is nonzero, the title and
        // avatar update, while 0x2 & 0x4 is 0, so the listener set on the full refresh stays.
        if ((dirtyFlags & 0x6L) != 0) {
            this.remove.setModel(itemAvatarUIModel);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setClickListener(this.title, mCallback1, null);
        }
        // Runs on every pass, even when no bit of this binding is set, because the included
        // binding may have its own pending changes.
        executeBindingsOn(this.remove);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs that work.
        if (this.remove.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.remove.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object component, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRemove(((ImagePairBinding) component), fieldId);
        }
        return false;
    }

    private boolean onChangeRemove(ImagePairBinding component, int fieldId) {
        // Only field id 0 marks this binding dirty; any other id is reported as unhandled. With
        // bit 0x1 alone neither mask in executeBindings matches, so only the included binding's
        // work runs.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
