package sg.com.brilalor.spservices.activity;

/**
 * Hilt_InviteFriendActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface InviteFriendActivity_GeneratedInjector {
  void injectInviteFriendActivity(InviteFriendActivity inviteFriendActivity);
}
