package location;

import taskapi.CallbackResult;

/**
 * Checks location settings through one provider; both implementations hand on the provider's
 * response.
 */
public interface SettingsChecker {
   CallbackResult<Object> checkLocationSettings(SettingsRequestHolder holder);
}
