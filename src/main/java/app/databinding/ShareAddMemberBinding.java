/*
 * Declares the fields of a data binding for a screen that adds a member, with share and
 * send-invite buttons, name and email inputs, an example email text, a scroll view, a message and
 * a guide text. It also has a public view-model field. The class is abstract, so a subclass
 * provides the views and the binding logic.
 */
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
     * Not final and not set by the constructor, so it is null until assigned.
     */
    public ShareAddMemberQRCodeViewModel viewModel;

    public final SpButton shareButton;

    public final SpButton buttonSendInvite;

    public final SpEditText nameInput;

    public final SpEditText editTextEmailMember;

    public final SpTextView emailExample;

    public final ScrollView scrollView;

    public final SpTextView messageText;

    public final SpTextView textViewGuide;

    /**
     * Fifteen views are passed after the base arguments, and eight of them are stored. The image,
     * the second, fourth and sixth texts and the three plain views are not kept.
     */
    public ShareAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SpButton shareButton, SpButton buttonSendInvite, SpEditText nameInput, SpEditText editTextEmailMember,
            SpTextView emailExample, ImageView image, ScrollView scrollView, SpTextView secondText,
            SpTextView messageText, SpTextView fourthText, SpTextView textViewGuide, SpTextView sixthText,
            View view1, View view2, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.buttonSendInvite = buttonSendInvite;
        this.nameInput = nameInput;
        this.editTextEmailMember = editTextEmailMember;
        this.emailExample = emailExample;
        this.scrollView = scrollView;
        this.messageText = messageText;
        this.textViewGuide = textViewGuide;
    }

}
