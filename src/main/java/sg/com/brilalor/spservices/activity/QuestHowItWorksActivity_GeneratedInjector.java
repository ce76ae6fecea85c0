package sg.com.brilalor.spservices.activity;

/**
 * QuestHowItWorksHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface QuestHowItWorksActivity_GeneratedInjector {
  void injectQuestHowItWorksActivity(QuestHowItWorksActivity questHowItWorksActivity);
}
