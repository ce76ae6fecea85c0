/*
 * Routes change notifications into one of three static handlers on ThemeChallengeDetailFragment.
 * The handler is picked by the selector fixed at construction, so one class can observe several
 * streams.
 */
package sg.com.brilalor.spservices.fragment.community;

import androidx.lifecycle.Observer;

import app.event.ConsumableEvent;

import sg.com.brilalor.spservices.model.community.GreenUpThemeData;

import app.community.ui.CompletingThemeData;

public final class ThemeChallengeObserver implements Observer {
    public final int selector;
    public final ThemeChallengeDetailFragment fragment;

    public ThemeChallengeObserver(ThemeChallengeDetailFragment themeChallengeDetailFragment, int i) {
        this.selector = i;
        this.fragment = themeChallengeDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Selector 0 casts the value to theme data and 1 casts it to a login event. Any other
        // selector, such as 2, goes to the claim-state handler, so the value passed in must match
        // the type that selector expects or the cast throws ClassCastException.
        switch (selector) {
            case 0:
                ThemeChallengeDetailFragment.onThemeDataUpdated(fragment, (GreenUpThemeData) obj);
                return;
            case 1:
                ThemeChallengeDetailFragment.onLaunchLogin(fragment, (ConsumableEvent) obj);
                return;
            default:
                ThemeChallengeDetailFragment.onClaimStateChanged(fragment, (CompletingThemeData) obj);
                return;
        }
    }
}
