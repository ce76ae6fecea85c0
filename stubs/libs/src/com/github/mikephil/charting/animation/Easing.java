// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only what the app calls.
package com.github.mikephil.charting.animation;

/** Easing curves for chart animations: progress 0..1 in, eased progress out. */
public enum Easing {
    Linear,
    EaseInOutQuart;

    public float getInterpolation(float input) {
        if (this == Linear) return input;
        float t = input * 2f;
        if (t < 1f) return 0.5f * t * t * t * t;
        t -= 2f;
        return -0.5f * (t * t * t * t - 2f);
    }
}
