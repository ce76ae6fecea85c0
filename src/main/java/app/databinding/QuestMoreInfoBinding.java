/*
 * Binds a QuestMoreInfoViewModel's title and subtitle, both LiveData strings, into two text views
 * after converting each from HTML to styled text. Unlike the other bindings, it observes the
 * LiveData. Two local field slots are reserved, and executeBindings registers the current title
 * and subtitle objects in slots 1 and 0. onFieldChange turns each value change into its own dirty
 * bit, so only the matching view is rebound. The bits are 0x1 for a subtitle value change, 0x2 for
 * a title value change, 0x4 when the view model is replaced and 0x8 for a full rebind.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.util.StringExtensionsKt;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.QuestMoreInfoViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public class QuestMoreInfoBinding extends ComponentBinding  {

    public long mDirtyFlags = -1L;
    public QuestMoreInfoViewModel extraView;

    public QuestMoreInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private QuestMoreInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the observer slots used by updateLiveDataRegistration. The scroll view at
        // index 0 is the root and is passed in as the icon view.
        super(bindingComponent, root, 2
                , (ScrollView) bindings[0], (SpTextView) bindings[1], (SpTextView) bindings[2]);
        ((ScrollView) this.iconView).setTag(null);
        this.description.setTag(null);
        ((SpTextView) this.button).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 51 is the only variable. Setting it marks 0x4, which both masks in executeBindings
        // include, so a new model refreshes both title and subtitle.
        if (51 == variableId) {
            this.extraView = (QuestMoreInfoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestMoreInfoViewModel viewModel = (QuestMoreInfoViewModel) this.extraView;
        CharSequence strCoreInfoTitle = null;
        java.lang.String viewModelSubtitle = null;
        Spanned toSpannedHtmlStrCoreInfoTitleStrCoreInfoSubtitle = null;
        LiveData<java.lang.String> viewModelSubtitle1 = null;
        LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitle1 = null;

        // 0xf covers all four bits, and the inner masks split the work. 0xd means subtitle, model
        // or full rebind, and 0xe means title, model or full rebind. For example, a subtitle value
        // change sets only 0x1, which passes 0xd but not 0xe, so the title is neither re-read nor
        // re-set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle1 = viewModel.subtitle;
                    }
                    // Registering the current object, even when it is null, replaces whatever was
                    // observed in slot 0 before. This stops a previous model's subtitle from
                    // triggering rebinds.
                    updateLiveDataRegistration(0, viewModelSubtitle1);


                    if (viewModelSubtitle1 != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitle = viewModelSubtitle1.getValue();
                    }
                    // read StringExtensionsKt.toSpannedHtml(viewModel.subtitle.getValue())
                    toSpannedHtmlStrCoreInfoTitleStrCoreInfoSubtitle = StringExtensionsKt.toSpannedHtml(viewModelSubtitle);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitle1 = viewModelTitle.getValue();
                        strCoreInfoTitle = viewModelTitle1;
                    }
                    // read StringExtensionsKt.toSpannedHtml(viewModel.title.getValue())
                    strCoreInfoTitle = StringExtensionsKt.toSpannedHtml(viewModelTitle1);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.description, strCoreInfoTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText((SpTextView) this.button, toSpannedHtmlStrCoreInfoTitleStrCoreInfoSubtitle);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because both inner masks include it.
                mDirtyFlags = 0x8L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle1((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle1(LiveData<java.lang.String> ViewModelSubtitle1, int fieldId) {
        // Only field id 0 counts as a value change. Any other id returns false and leaves the
        // flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the subtitle handler, but it marks 0x2, so only the title view is rebound.
     */
    private boolean onChangeViewModelTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
