/*
 * Fills a video card from its item model and forwards card clicks to the item's callback. The
 * constructor maps six views, clears their lookup tags and creates one click listener. setVariable
 * stores a new model and requests a rebind, and executeBindings copies and clears dirtyFlags under
 * the lock before reading the model chain. Text, image and visibility are refreshed whenever the
 * model changes or a full rebind runs, while the listener is attached only on a full rebind
 * because it never changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import app.binding.BindingAdapters;
import callback.ClickListenerImpl;
import ui.velvavel.VelvavelVideoItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.VideoCreative;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.velvavel.VideoItem;
import kotlin.Unit;

/**
 * Binds a VelvavelVideoItem to a card with a play icon, thumbnail, title and tag. Bit 0x1 means
 * the model changed and 0x2 means a full rebind.
 */
public class VideoCardBinding extends VideoCardBindingBase implements ClickListenerImpl.ClickHandler {

    /**
     * Maps the round edge border image, which has no binding expression, to slot 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageViewRoundEdgeBorder, 5);
    }

    public final View.OnClickListener mCallback0;

    /**
     * All bits set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public final CardView cardView;

    public VideoCardBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover indexes 0 to 5, with the card view in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private VideoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[5],
                (ImageView) bindings[3], (SpTextView) bindings[2], (SpTextView) bindings[1]);

        ((ImageView) this.playIcon).setTag(null);
        ((ImageView) this.thumbnailView).setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.tagView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Kept final so rebinding reuses one listener; this binding is passed as its handler with
        // id 1.
        this.mCallback0 = new ClickListenerImpl(this,1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Assignment clears any earlier bits; 0x2 alone passes both the 0x3 and the 0x2 checks
            // in executeBindings.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // 50 is the model's variable id; other ids return false, and a value that is not the item
        // model fails the cast.
        if (50 == variableId) {
            this.model = (VelvavelVideoItem) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else { variableSet = false; }

        return variableSet;
    }


    /**
     * @return true if the field represented by the local field in bindings is changed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int _inverseBindingId, View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        VelvavelVideoItem model = (VelvavelVideoItem) this.model;

        // The model is read at click time, so a click after the model is replaced goes to the new
        // item's callback; a null model or a null callback makes the click do nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            // model.videoClickCallback != null
            boolean modelVideoClickCallbackJavaLangObjectNull = false;
            // model.videoClickCallback
            Function1<VideoItem, Unit> modelVideoClickCallback = model.getVideoClickCallback();

            modelVideoClickCallbackJavaLangObjectNull = (modelVideoClickCallback) != (null);
            if (modelVideoClickCallbackJavaLangObjectNull) {

                // model.videoClickCallback.invoke(model.video)
                Unit modelVideoClickCallbackInvokeModelVideo = modelVideoClickCallback.invoke(model.getVideo());
            }
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        VelvavelVideoItem model = (VelvavelVideoItem) this.model;

        VideoItem modelVideo = null;
        VideoCreative modelVideoMCreative = null;
        String modelVideoMCreativeSrc = null;
        String modelVideoMCreativeDescription = null;
        String modelVideoMCreativeThumb = null;
        String modelVideoMCreativeThumbContentDescription = null;
        String modelVideoMCreativeTag = null;
        String modelVideoTitle = null;

        boolean modelVideoMCreativeSrcJavaLangObjectNull = false;
        String modelVideoTitle1 = null;

        if (((dirtyFlags & 0x3L) != 0)) {
            // Each getter runs only when the object above it is non-null, so a null model, video
            // or creative leaves the dependent values null.
            modelVideo = ((model != null) ? model.getVideo() : null);

            if (modelVideo != null) {
                modelVideoMCreativeThumbContentDescription = modelVideo.getCategory();
                modelVideoTitle1 = modelVideo.getTitle();
                modelVideoMCreative = modelVideo.getVideo();
            }

            if (modelVideoMCreative != null) {
                modelVideoMCreativeDescription = modelVideoMCreative.getDescription();
                modelVideoMCreativeThumb = modelVideoMCreative.getThumbnail();
                modelVideoMCreativeSrc = modelVideoMCreative.getSource();
                modelVideoMCreativeTag = modelVideoMCreative.getTag();
            }
            // The play icon is shown only when the creative has a source; a card with no creative
            // or no source hides it.
            modelVideoMCreativeSrcJavaLangObjectNull = (modelVideoMCreativeSrc) != (null);
            modelVideoTitle = modelVideoTitle1;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible((ImageView) this.playIcon, modelVideoMCreativeSrcJavaLangObjectNull);
            BindingAdapters.setImage((ImageView) this.thumbnailView, modelVideoMCreativeThumb);
            // The title view's text comes from the creative's description, while its content
            // description is the item title; the tag view shows the creative's tag.
            TextViewBindingAdapter.setText(this.titleView, modelVideoMCreativeDescription);
            TextViewBindingAdapter.setText(this.tagView, modelVideoMCreativeTag);
            // Content descriptions are set only from API level 4 (DONUT) up: the video's category
            // goes on the thumbnail and its title on the title view.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.DONUT) {
            ((ImageView) this.thumbnailView).setContentDescription(modelVideoMCreativeThumbContentDescription);
            this.titleView.setContentDescription(modelVideoTitle);
            }
        }

        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setClick(this.cardView, this.mCallback0, null);
        }

    }
}
