package sg.com.brilalor.spservices.activity;

/**
 * ShareInvitesListActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface ShareInvitesListActivity_GeneratedInjector {
  void injectShareInvitesListActivity(ShareInvitesListActivity shareInvitesListActivity);
}
