/*
 * State flows one way. setVariable stores the item and sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings reads both bits under the lock, copies the story's five strings and pushes them
 * to the card's views. A missing item or story leaves every string null, and each view is then
 * given null rather than keeping a previous story's values. The click listener is created once in
 * the constructor and attached only on a full invalidation; it reads the current item at click
 * time, not the one present when it was attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

import app.binding.BindingAdapters;
import app.velvavel.ArticleItem;
import callback.ClickListenerImpl;
import ui.velvavel.VelvavelStoryItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the VelvavelStoryItem held in state to a story card: image, title, subtitle, their
 * content descriptions, and a click that hands the story to the item's callback.
 */
public class ItemVelvavelStoryBindingImpl extends InfoBinding implements ClickListenerImpl.ClickHandler {

    /**
     * imageViewRoundEdgeBorder is found by id into slot 4 and passed first to the superclass;
     * nothing here binds to it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewRoundEdgeBorder, 4);
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Root card from slot 0; the whole card is the click target.
     */
    public final CardView cardView;

    // listeners
    public final View.OnClickListener mCallback;

    public ItemVelvavelStoryBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ItemVelvavelStoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (SpTextView) bindings[2]
            , (SpTextView) bindings[1]
            , 7
            );
        ((ImageView) this.secondaryView).setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        ((SpTextView) this.subtitleView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback = new ClickListenerImpl(this, 1);
        // Sets 0x2 so the first pass both fills the views and attaches mCallback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 50 is accepted; the cast throws ClassCastException if the value is not a
        // VelvavelStoryItem.
        if (50 == variableId) {
            this.state = (VelvavelStoryItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // state
        VelvavelStoryItem state = (VelvavelStoryItem) this.state;

        // The item is read when the card is clicked, so a click after setVariable uses the new
        // item even though the listener was attached earlier.
        if (state != null) {
            // state.storyClickCallback
            Function1<ArticleItem, kotlin.Unit> stateStoryClickCallback = state.storyClickCallback;
            // A missing callback makes the click do nothing; story is passed without a null check.
            if (stateStoryClickCallback != null) {
                stateStoryClickCallback.invoke(state.story);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so a setVariable during this pass leaves its bit
            // set for the next pass.
            mDirtyFlags = 0;
        }
        // state
        VelvavelStoryItem state = (VelvavelStoryItem) this.state;
        String stateStorySubtitle = null;
        String stateStoryTitleDescription = null;
        String stateStoryImageDescription = null;
        String stateStoryTitle = null;
        String stateStoryImageUrl = null;

        // Both the item bit and the full-invalidation bit require the strings to be read again.
        if ((dirtyFlags & 0x3L) != 0) {
            // state.story
            ArticleItem stateStory = null;
            if (state != null) {
                stateStory = state.story;
            }
            // With no item or no story, all five strings stay null.
            if (stateStory != null) {
                // read state.story.subtitle
                stateStorySubtitle = stateStory.subtitle;
                // read state.story.titleDescription
                stateStoryTitleDescription = stateStory.titleDescription;
                // read state.story.imageDescription
                stateStoryImageDescription = stateStory.imageDescription;
                // read state.story.title
                stateStoryTitle = stateStory.title;
                // read state.story.imageUrl
                stateStoryImageUrl = stateStory.imageUrl;
            }
        }

        // Runs in the same cases as the read above, so every view is set from the values just
        // read, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            // content descriptions need API 4
            if (getBuildSdkInt() >= 4) {
                ((ImageView) this.secondaryView).setContentDescription(stateStoryImageDescription);
                this.titleText.setContentDescription(stateStoryTitleDescription);
            }
            BindingAdapters.loadImage((ImageView) this.secondaryView, stateStoryImageUrl);
            TextViewBindingAdapter.setText(this.titleText, stateStoryTitle);
            TextViewBindingAdapter.setText((SpTextView) this.subtitleView, stateStorySubtitle);
        }
        // setVariable never sets 0x2, so swapping the item does not reattach the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.cardView, mCallback, null);
        }
    }
}
