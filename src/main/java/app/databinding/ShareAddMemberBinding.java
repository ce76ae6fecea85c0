package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ShareAddMemberBinding extends ViewDataBinding {
    /**
     * A plain field with no setter here, so assigning it does not itself mark the binding dirty.
     */
    public ShareAddMemberQRCodeViewModel viewModel;

    public final SpButton btnCopy;

    public final SpButton btnGenerate;

    public final SpEditText nameInput;

    public final SpEditText numberInput;

    public final SpTextView qrCode;

    public final ScrollView scrollView;

    public final SpTextView subTitle;

    public final SpTextView thirdText;

    /**
     * Of the fifteen views passed in, eight are kept. image, secondText, fourthText, sixthText and
     * view1 to view3 are dropped.
     */
    public ShareAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SpButton btnCopy, SpButton btnGenerate, SpEditText nameInput, SpEditText numberInput,
            SpTextView qrCode, ImageView image, ScrollView scrollView, SpTextView secondText,
            SpTextView subTitle, SpTextView fourthText, SpTextView thirdText, SpTextView sixthText,
            View view1, View view2, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCopy = btnCopy;
        this.btnGenerate = btnGenerate;
        this.nameInput = nameInput;
        this.numberInput = numberInput;
        this.qrCode = qrCode;
        this.scrollView = scrollView;
        this.subTitle = subTitle;
        this.thirdText = thirdText;
    }

}
