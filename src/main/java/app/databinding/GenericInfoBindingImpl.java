/*
 * Binds a layout with an image, two bound text views and a button to the GenericInfoUiModel held
 * in a GenericInfoViewModel's info LiveData. setVariable stores the view model in dirtyTag, and
 * the LiveData observer marks the info as changed. executeBindings then reads the current value
 * and fills the views. Button clicks go through one ClickListenerImpl made in the constructor,
 * which calls back into _internalCallbackOnClick to run the model's onCta.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;

import app.binding.ListBindingAdapters;
import callback.ClickListenerImpl;
import app.model2.GenericInfoUiModel;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.GenericInfoViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class GenericInfoBindingImpl extends ItemSummaryBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Only the two unbound text views need an ID lookup. Slots 0 to 4 hold the root and the four
     * bound views, all found by layout tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textViewDesc, 5);
        sViewsWithIds.put(R.id.textViewContact, 6);
    }

    /**
     * Created once with source ID 1. It is attached to the button only on a full invalidation, and
     * it lives as long as the binding.
     */
    public final View.OnClickListener mCallback;

    public GenericInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private GenericInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the info LiveData, observed in registration slot 0.
        super(bindingComponent, root, 1
                ,(SpButton) bindings[4]
                ,(ImageView) bindings[1]
                ,(SpTextView) bindings[6]
                ,(SpTextView) bindings[5]
                ,(SpTextView) bindings[3]
                ,(SpTextView) bindings[2]
                );
        this.button.setTag(null);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the listener is ready when the first bind installs it.
        mCallback = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 content mask, and it is the only flag that attaches the
                // click listener.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A new view model sets 0x2, which redraws the content through the 0x7 mask.
        if (51 == variableId) {
            this.dirtyTag = (GenericInfoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(51);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDirtyTagInfo((LiveData<GenericInfoUiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDirtyTagInfo(LiveData<GenericInfoUiModel> DirtyTagInfo, int fieldId) {
        // fieldId 0 signals a new LiveData value. Setting 0x1 refreshes the content on the next
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<GenericInfoUiModel> dirtyTagInfo = null;
        Integer dirtyTagInfoDCtaString = null;
        String dirtyTagInfoDEmail = null;
        Integer dirtyTagInfoDIconImageId = null;
        Integer dirtyTagInfoDTitle = null;
        GenericInfoUiModel dirtyTagInfoD = null;
        GenericInfoViewModel dirtyTag = (GenericInfoViewModel) this.dirtyTag;
        int dirtyTagInfoDCtaStringD = 0;
        int dirtyTagInfoDTitleD = 0;

        // Any of the three flags rebinds all content, because the title, icon, email and CTA all
        // come from the same model value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (dirtyTag != null) {
                    // read dirtyTag.info
                    dirtyTagInfo = dirtyTag.info;
                }
                // Registering even a null LiveData replaces any earlier observation, so switching
                // view models stops updates from the old info.
                updateLiveDataRegistration(0, dirtyTagInfo);

                if (dirtyTagInfo != null) {
                    // read dirtyTag.info.getValue()
                    dirtyTagInfoD = dirtyTagInfo.getValue();
                }

                if (dirtyTagInfoD != null) {
                    dirtyTagInfoDCtaString = dirtyTagInfoD.ctaString;
                    dirtyTagInfoDTitle = dirtyTagInfoD.title;
                    dirtyTagInfoDIconImageId = dirtyTagInfoD.iconImageId;
                    dirtyTagInfoDEmail = dirtyTagInfoD.email;
                }

                // safeUnbox turns a null Integer into 0. For example, a null model value sends 0
                // to both int setters, while the image and email adapters receive null.
                dirtyTagInfoDCtaStringD = safeUnbox(dirtyTagInfoDCtaString);
                dirtyTagInfoDTitleD = safeUnbox(dirtyTagInfoDTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The button and fourthText go through the int overload of setText, so ctaString and
            // title hold string resource IDs.
            this.button.setText(dirtyTagInfoDCtaStringD);
            ListBindingAdapters.setImage(this.imageView, dirtyTagInfoDIconImageId, (android.graphics.drawable.Drawable)null);
            app.binding.BindingAdapters.setText(this.thirdText, dirtyTagInfoDEmail);
            this.fourthText.setText(dirtyTagInfoDTitleD);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full invalidation. The handler looks up dirtyTag on every click, so
            // a new view model does not need the listener re-attached.
            ListBindingAdapters.setOnClick(this.button, this.mCallback, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With only one listener, sourceId is not checked. The chain dirtyTag, info, current
        // value, onCta is read at click time, and onCta runs only when every link is non-null;
        // otherwise the click does nothing.
        GenericInfoViewModel dirtyTag = (GenericInfoViewModel) this.dirtyTag;
        // dirtyTag != null
        boolean dirtyTagJavaLangObjectNull = false;
        // dirtyTag.info != null
        boolean dirtyTagInfoJavaLangObjectNull = false;
        // dirtyTag.info.getValue() != null
        boolean dirtyTagInfoDJavaLangObjectNull = false;
        // dirtyTag.info.getValue().onCta != null
        boolean dirtyTagInfoDOnCtaJavaLangObjectNull = false;
        LiveData<GenericInfoUiModel> dirtyTagInfo = null;
        GenericInfoUiModel dirtyTagInfoD = null;
        Function0<?> dirtyTagInfoDOnCta = null;

        dirtyTagJavaLangObjectNull = (dirtyTag) != (null);
        if (dirtyTagJavaLangObjectNull) {

            // read dirtyTag.info
            dirtyTagInfo = dirtyTag.info;

            dirtyTagInfoJavaLangObjectNull = (dirtyTagInfo) != (null);
            if (dirtyTagInfoJavaLangObjectNull) {

                // read dirtyTag.info.getValue()
                dirtyTagInfoD = dirtyTagInfo.getValue();

                dirtyTagInfoDJavaLangObjectNull = (dirtyTagInfoD) != (null);
                if (dirtyTagInfoDJavaLangObjectNull) {

                    // read dirtyTag.info.getValue().onCta
                    dirtyTagInfoDOnCta = dirtyTagInfoD.onCta;

                    dirtyTagInfoDOnCtaJavaLangObjectNull = (dirtyTagInfoDOnCta) != (null);
                    if (dirtyTagInfoDOnCtaJavaLangObjectNull) {
                        dirtyTagInfoDOnCta.invoke();
                    }
                }
            }
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dirtyTag.info
        flag 1 (0x2L): dirtyTag
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
