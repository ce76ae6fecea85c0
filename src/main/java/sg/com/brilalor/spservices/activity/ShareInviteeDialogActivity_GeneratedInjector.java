package sg.com.brilalor.spservices.activity;

/**
 * ShareInviteeDialogActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface ShareInviteeDialogActivity_GeneratedInjector {
  void injectShareInviteeDialogActivity(ShareInviteeDialogActivity shareInviteeDialogActivity);
}
