package location;

import taskapi.CallbackResult;

/**
 * Checks location settings through one provider; both implementations return a
 * LocationProviderHolder.
 */
public interface SettingsChecker {
   CallbackResult<Object> checkSettings(SettingsRequestHolder holder);
}
