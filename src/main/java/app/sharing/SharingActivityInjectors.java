package app.sharing;

import sg.com.brilalor.spservices.activity.ManageSharedUtilitiesActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.ShareInvitesListActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.ShareAddMemberActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.LinkAccountFormActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.MyQRCodePremiseSharingActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.ShareInviteeDialogActivity_GeneratedInjector;

/**
 * The account sharing activities that the activity component injects; AppComponent.ActivityC extends this.
 */
public interface SharingActivityInjectors extends ShareInvitesListActivity_GeneratedInjector,
    ManageSharedUtilitiesActivity_GeneratedInjector, ShareAddMemberActivity_GeneratedInjector,
    LinkAccountFormActivity_GeneratedInjector, MyQRCodePremiseSharingActivity_GeneratedInjector,
    ShareInviteeDialogActivity_GeneratedInjector {
}
