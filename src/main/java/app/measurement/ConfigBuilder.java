/*
 * Builder that starts from the value of n0_2.s(); the marker argument is not used.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.n0_2;

public final class ConfigBuilder extends f1_2 implements MessageAccessor {
    public ConfigBuilder(app.internal.BuilderMarker marker) {
        super(n0_2.s());
    }
}
