/*
 * Activity-result callback for EvLocationSuggestionFragmentV2. It hands an ActivityResult to the
 * Google auto-suggestion handler for classId 0, or to the Hw one for any other id.
 */
package sg.com.brilalor.spservices.fragment.ev;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class EvLocationSuggestionResultCallback implements ActivityResultCallback {
    public final int classId;
    public final EvLocationSuggestionFragmentV2 fragment;

    public EvLocationSuggestionResultCallback(EvLocationSuggestionFragmentV2 evLocationSuggestionFragmentV2, int i) {
        this.classId = i;
        this.fragment = evLocationSuggestionFragmentV2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Both branches cast to ActivityResult, so the id alone decides which handler runs. A
        // wrong id raises no cast error and the result simply reaches the other provider's
        // handler.
        switch (this.classId) {
            case 0:
                EvLocationSuggestionFragmentV2.onGoogleAutoSuggestionResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                EvLocationSuggestionFragmentV2.onHwAutoSuggestionResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
