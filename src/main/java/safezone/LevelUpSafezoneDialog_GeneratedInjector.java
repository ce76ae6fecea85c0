package safezone;

/**
 * LevelUpSafezoneDialog.onCreate casts the application component to this type to inject its
 * tracker, so AppComponent must implement it.
 */
public interface LevelUpSafezoneDialog_GeneratedInjector {
  void injectLevelUpSafezoneDialog(LevelUpSafezoneDialog levelUpSafezoneDialog);
}
