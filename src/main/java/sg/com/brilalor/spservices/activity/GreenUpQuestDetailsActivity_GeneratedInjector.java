package sg.com.brilalor.spservices.activity;

/**
 * GreenUpQuestDetailsHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface GreenUpQuestDetailsActivity_GeneratedInjector {
  void injectGreenUpQuestDetailsActivity(GreenUpQuestDetailsActivity greenUpQuestDetailsActivity);
}
