/*
 * Fills a camera session builder for a use case from that use case's stored session config and its
 * options. Stored device and session state callbacks, tags and options are copied first. Use-case
 * options then set the template and add device, session and capture callbacks, with fresh defaults
 * when the use case sets none. The capture callback is wrapped once, and the wrapper goes to both
 * the request builder and the builder's list in `f`. The shared `INSTANCE` holds no state.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import b0.l1_2;

import java.util.Objects;

import app.camera2.i0_2;
import app.camera2.k0_2;
import app.camera2.n0_2;
import app.camera2.z_2;

public final class Camera2ConfigApplier implements l1_2.d_2 {
    public static final Camera2ConfigApplier INSTANCE = new Camera2ConfigApplier();

    @Override // b0.l1_2.d_2
    public void a(b0.u1_2<?> useCase, l1_2.b_2 builder) {
        l1_2 config = useCase.k(null);
        b0.f0_2 options = b0.f1_2.t;
        // With no stored config, the template comes from the default config `l1_2.a()`, and the
        // options stay the empty default `b0.f1_2.t`.
        int template = l1_2.a().f.c;
        if (config != null) {
            template = config.f.c;
            for (CameraDevice.StateCallback stateCallback : config.b) {
                builder.b(stateCallback);
            }
            for (CameraCaptureSession.StateCallback sessionStateCallback : config.c) {
                builder.c(sessionStateCallback);
            }
            builder.b.a(config.f.d);
            options = config.f.b;
        }
        b0.b0_2.a_2 configBuilder = builder.b;
        Objects.requireNonNull(configBuilder);
        // Replaces the request builder's options with a set built from the stored options, so
        // later option bundles add to that base.
        configBuilder.b = b0.b1_2.B(options);
        // A template set on the use case wins over the stored or default one.
        int intValue = useCase.d(t.a_2.t_3, Integer.valueOf(template)).intValue();
        builder.b.c = intValue;
        k0_2 deviceCallback = new k0_2();
        builder.b(useCase.d(t.a_2.u, deviceCallback));
        i0_2 sessionCallback = new i0_2();
        builder.c(useCase.d(t.a_2.v, sessionCallback));
        z_2 defaultCaptureCallback = new z_2();
        CameraCaptureSession.CaptureCallback captureCallback = useCase.d(t.a_2.w, defaultCaptureCallback);
        n0_2 captureCallbackWrapper = new n0_2(captureCallback);
        builder.b.b(captureCallbackWrapper);
        builder.f.add(captureCallbackWrapper);
        b0.b1_2 optionBundle = b0.b1_2.A();
        t.c_2 extraOptions = useCase.d(t.a_2.x, t.c_2.d());
        optionBundle.C(t.a_2.x, b0.f0_2.c_2.OPTIONAL, extraOptions);
        builder.b.c(optionBundle);
        z.f_2 interopOptions = z.f_2.a_2.d(useCase).c();
        builder.b.c(interopOptions);
    }
}
