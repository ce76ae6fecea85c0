package sg.com.brilalor.spservices.activity;

/**
 * EditPrepaidActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface EditPrepaidActivity_GeneratedInjector {
  void injectEditPrepaidActivity(EditPrepaidActivity editPrepaidActivity);
}
