package sg.com.brilalor.spservices.activity;

/**
 * ShareAddMemberActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface ShareAddMemberActivity_GeneratedInjector {
  void injectShareAddMemberActivity(ShareAddMemberActivity shareAddMemberActivity);
}
