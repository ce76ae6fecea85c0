/*
 * Abstract data-binding base for an enrol prompt with enrol and cancel buttons, their icons, a
 * title and a message; the bound EnrolCampaign is held in mEnrolCampaign and is set through
 * setEnrolCampaign, which every concrete binding must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.model.campaign.EnrolCampaign;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class EnrolCampaignBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public EnrolCampaign mEnrolCampaign;

    public final SpButton enrolButton;

    public final SpButton cancelButton;

    public final ImageView enrolIcon;

    public final ImageView cancelIcon;

    public final SpTextView enrolTitle;

    public final SpTextView enrolMessage;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Forwards the binding component, root and local field count to ViewDataBinding and keeps six
     * views as public final fields.
     */
    public EnrolCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount, SpButton enrolButton, SpButton cancelButton, Guideline guideline, ImageView enrolIcon, ImageView cancelIcon, SpTextView enrolTitle, SpTextView enrolMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enrolButton = enrolButton;
        this.cancelButton = cancelButton;
        this.enrolIcon = enrolIcon;
        this.cancelIcon = cancelIcon;
        this.enrolTitle = enrolTitle;
        this.enrolMessage = enrolMessage;
    }

    public abstract void setEnrolCampaign(EnrolCampaign enrolCampaign);

}
