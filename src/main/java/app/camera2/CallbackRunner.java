/*
 * Runs one of many deferred callbacks from a single Runnable type, so a callback can be posted to
 * an executor or handler without its own class. Each constructor stores a receiver and one
 * argument and fixes `kind` by its parameter types. `run()` switches on `kind`, casts both fields
 * back and does that callback's work. Most branches only forward the argument to a method of the
 * receiver. A few branches do more inline: submit a camera capture request, shut down a camera
 * instance, and check how a surface terminated. The fields are final and set only in the
 * constructors, so each instance always runs the same branch.
 */
package app.camera2;
import kotlin.jvm.internal.Intrinsics;

import camera.core.v1_2;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.bluetooth.BluetoothGattCharacteristic;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView$a;

import b0.l1_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import sg.com.brilalor.spservices.activity.MainActivity;
import sg.com.brilalor.spservices.fragment.ConsumptionChartFragmentV2;
import sg.com.brilalor.spservices.fragment.ev.EvSubscription3dsFragment;
import sg.com.brilalor.spservices.fragment.solsavex.SolsaVexFragment;
import sg.com.brilalor.spservices.fragment.rec.MarketPlaceCheckoutInProgressFragment;
import sg.com.brilalor.spservices.fragment.tengah.TengahPairingProgressFragment;
import sg.com.brilalor.spservices.fragment.webview.Base3dsFragment;

import app.camera2.o_2;
import app.camera2.x0_2;
import app.camera2.y0_2;

public final class CallbackRunner implements Runnable {
    /**
     * Receiver of the callback; its runtime type must match what the branch chosen by `kind` casts
     * it to.
     */
    public final Object target;
    /**
     * Single value handed to the receiver; some branches accept null here, such as kind 0's
     * completer.
     */
    public final Object argument;
    /**
     * Branch selector for `run()`; any value without its own case, including 29, falls to the
     * default branch.
     */
    public final int kind;

    /**
     * Kinds 0, 5 and 7 all take an `l3.b_2.a_2` completer and differ only in target type, so the
     * static type of the target picks the branch.
     */
    public CallbackRunner(o_2 target, l3.b_2.a_2 completer) {
        this.kind = 0;
        this.target = target;
        this.argument = completer;
    }

    public CallbackRunner(o_2 target, List list) {
        this.kind = 1;
        this.target = target;
        this.argument = list;
    }

    public CallbackRunner(o_2.b_2 target, TotalCaptureResult totalCaptureResult) {
        this.kind = 3;
        this.target = target;
        this.argument = totalCaptureResult;
    }

    public CallbackRunner(l1_2.c_2 target, l1_2 config) {
        this.kind = 4;
        this.target = target;
        this.argument = config;
    }

    public CallbackRunner(z.d_2 target, l3.b_2.a_2 completer) {
        this.kind = 5;
        this.target = target;
        this.argument = completer;
    }

    public CallbackRunner(a0.c_2 target, b0.s0_2.a_2 callback) {
        this.kind = 6;
        this.target = target;
        this.argument = callback;
    }

    public CallbackRunner(a0.z_2 target, l3.b_2.a_2 completer) {
        this.kind = 7;
        this.target = target;
        this.argument = completer;
    }

    public CallbackRunner(a0.l1_2.d_2 target, v1_2 request) {
        this.kind = 9;
        this.target = target;
        this.argument = request;
    }

    public CallbackRunner(o4.a_2 target, Surface surface) {
        this.kind = 10;
        this.target = target;
        this.argument = surface;
    }

    public CallbackRunner(b0.g0_2 target, String stackTrace) {
        this.kind = 11;
        this.target = target;
        this.argument = stackTrace;
    }

    public CallbackRunner(PreviewView$a target, v1_2 request) {
        this.kind = 12;
        this.target = target;
        this.argument = request;
    }

    public CallbackRunner(androidx.camera.view.e_2 target, v1_2 request) {
        this.kind = 13;
        this.target = target;
        this.argument = request;
    }

    public CallbackRunner(e4.g_2.e_2 target, Typeface typeface) {
        this.kind = 14;
        this.target = target;
        this.argument = typeface;
    }

    public CallbackRunner(k8.a_2 target, Object obj) {
        this.kind = 15;
        this.target = target;
        this.argument = obj;
    }

    public CallbackRunner(z9.g_2 target, List list) {
        this.kind = 16;
        this.target = target;
        this.argument = list;
    }

    /**
     * Kind 2 is declared out of numeric order, but only the stored value matters to `run()`.
     */
    public CallbackRunner(b0.f_2 target, b0.n_2 newConfig) {
        this.kind = 2;
        this.target = target;
        this.argument = newConfig;
    }

    public CallbackRunner(cb.b_2 target, za.f_2 event) {
        this.kind = 17;
        this.target = target;
        this.argument = event;
    }

    public CallbackRunner(JobInfoSchedulerService target, JobParameters jobParameters) {
        this.kind = 18;
        this.target = target;
        this.argument = jobParameters;
    }

    public CallbackRunner(yg.q_2 target, jh.a_2 describable) {
        this.kind = 19;
        this.target = target;
        this.argument = describable;
    }

    public CallbackRunner(ai.a_2 target, ci.e_2 profilable) {
        this.kind = 20;
        this.target = target;
        this.argument = profilable;
    }

    public CallbackRunner(ai.f_2 target, ci.e_2 profilable) {
        this.kind = 21;
        this.target = target;
        this.argument = profilable;
    }

    public CallbackRunner(pn.c_2 target, pn.l_2 previewHandler) {
        this.kind = 22;
        this.target = target;
        this.argument = previewHandler;
    }

    public CallbackRunner(tf.b_2 target, View view) {
        this.kind = 23;
        this.target = target;
        this.argument = view;
    }

    /**
     * Kinds 24 and 29 both take a `View` first; only the fragment type of the second argument
     * tells them apart.
     */
    public CallbackRunner(View view, ConsumptionChartFragmentV2 consumptionChartFragmentV2) {
        this.kind = 24;
        this.target = view;
        this.argument = consumptionChartFragmentV2;
    }

    public CallbackRunner(EvSubscription3dsFragment evSubscription3dsFragment, String str) {
        this.kind = 25;
        this.target = evSubscription3dsFragment;
        this.argument = str;
    }

    public CallbackRunner(WeakReference weakReference, SolsaVexFragment solsaVexFragment) {
        this.kind = 26;
        this.target = weakReference;
        this.argument = solsaVexFragment;
    }

    public CallbackRunner(MarketPlaceCheckoutInProgressFragment marketPlaceCheckoutInProgressFragment, String str) {
        this.kind = 27;
        this.target = marketPlaceCheckoutInProgressFragment;
        this.argument = str;
    }

    public CallbackRunner(BluetoothGattCharacteristic bluetoothGattCharacteristic, TengahPairingProgressFragment tengahPairingProgressFragment) {
        this.kind = 28;
        this.target = bluetoothGattCharacteristic;
        this.argument = tengahPairingProgressFragment;
    }

    public CallbackRunner(View view, Base3dsFragment base3dsFragment) {
        this.kind = 29;
        this.target = view;
        this.argument = base3dsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                o_2 control = (o_2) this.target;
                l3.b_2.a_2 completer = (l3.b_2.a_2) this.argument;
                y0_2 captureHelper = control.h;
                // When the flag `c` on the helper is false, nothing is submitted. A non-null
                // completer is failed with a "Camera is not active." exception, and a null
                // completer leaves the call silent.
                if (!captureHelper.c) {
                    if (completer != null) {
                        completer.c(new a0.l_2.a_2("Camera is not active."));
                        return;
                    }
                    return;
                }
                // Builds a one-off capture config with the precapture trigger START option, adds a
                // callback that holds the completer, and submits it as a single-element list.
                b0.b0_2.a_2 configBuilder = new b0.b0_2.a_2();
                configBuilder.c = 1;
                configBuilder.e = true;
                b0.b1_2 options = b0.b1_2.A();
                CaptureRequest.Key key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                Integer triggerStart = Integer.valueOf((int) CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
                // The option id is the prefix plus the platform key name, so it matches the string
                // that camera2 option keys are stored under.
                String optionId = "camera2.captureRequest.option." + key.getName();
                options.C(new b0.c_2<>(optionId, Object.class, key), b0.f0_2.c_2.OPTIONAL, triggerStart);
                configBuilder.c(new t.a_2(b0.f1_2.z(options)));
                configBuilder.b(new x0_2(captureHelper, completer));
                captureHelper.a.t(Collections.singletonList(configBuilder.d()));
                return;
            case 1:
                ((o_2) this.target).t((List) this.argument);
                return;
            case 2:
                ((b0.f_2) this.target).b((b0.n_2) this.argument);
                return;
            case 3:
                o_2.b_2 resultListener = (o_2.b_2) this.target;
                TotalCaptureResult captureResult = (TotalCaptureResult) this.argument;
                int ignoredListenerValue = o_2.b_2.c;
                Objects.requireNonNull(resultListener);
                // Finished listeners are gathered first and removed after the loop, so the
                // collection is not changed while it is being iterated.
                HashSet completed = new HashSet();
                // drop every listener that reports it is done with this result
                for (o_2.c_2 listener : resultListener.a) {
                    if (listener.a(captureResult)) {
                        completed.add(listener);
                    }
                }
                // A listener stays registered while its check returns false and is offered the
                // next result too.
                if (!completed.isEmpty()) {
                    resultListener.a.removeAll(completed);
                    return;
                }
                return;
            case 4:
                ((l1_2.c_2) this.target).a((l1_2) this.argument, l1_2.e_2.SESSION_ERROR_SURFACE_NEEDS_RESET);
                return;
            case 5:
                ((z.d_2) this.target).b((l3.b_2.a_2) this.argument);
                return;
            case 6:
                a0.c_2 source = (a0.c_2) this.target;
                b0.s0_2.a_2 sourceListener = (b0.s0_2.a_2) this.argument;
                Objects.requireNonNull(source);
                sourceListener.a(source);
                return;
            case 7:
                a0.z_2 cameraX = (a0.z_2) this.target;
                l3.b_2.a_2 shutdownCompleter = (l3.b_2.a_2) this.argument;
                Object lock = cameraX.b;
                rg.a_2 shutdownFuture;
                // The state is read and changed under `cameraX.b`, so a concurrent shutdown sees a
                // consistent state and future.
                synchronized (lock) {
                    // Pending retries posted with the "retry_token" token are cancelled before the
                    // state changes.
                    cameraX.e.removeCallbacksAndMessages("retry_token");
                    int q = a0.y_2.q(cameraX.k);
                    // Value 0 moves straight to state 4 with an already-completed future. Value 1
                    // throws. Value 2 moves to state 4 and creates a new future. Any other value
                    // reuses the future already in `cameraX.l`, so repeated shutdown calls share
                    // one future.
                    if (q != 0) {
                        if (q != 1) {
                            if (q == 2) {
                                cameraX.k = 4;
                                cameraX.l = l3.b_2.a(new a0.u_2(cameraX, 2));
                            }
                            shutdownFuture = cameraX.l;
                        } else {
                            throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                        }
                    } else {
                        cameraX.k = 4;
                        shutdownFuture = e0.f_2.d(null);
                    }
                }
                // The completer is linked to whichever future was chosen, and this happens outside
                // the lock.
                e0.f_2.f(shutdownFuture, shutdownCompleter);
                return;
            case 9:
                a0.l1_2.d_2 provider = (a0.l1_2.d_2) this.target;
                v1_2 request = (v1_2) this.argument;
                a0.l1_2.c_2 ignoredPreviewRef = a0.l1_2.r;
                ((PreviewView$a) provider).a(request);
                return;
            case 10:
                o4.a_2 consumer = (o4.a_2) this.target;
                Surface surface = (Surface) this.argument;
                // The surface is wrapped with code 3 and handed to the consumer.
                consumer.accept(new a0.h_2(3, surface));
                return;
            case 11:
                b0.g0_2 deferrableSurface = (b0.g0_2) this.target;
                String stackTrace = (String) this.argument;
                boolean ignoredSurfaceFlag = b0.g0_2.f;
                Objects.requireNonNull(deferrableSurface);
                try {
                    // Blocks until the termination future finishes. On success it records
                    // termination with the decremented value of counter `h` and the current value
                    // of `g_4`.
                    deferrableSurface.e.get();
                    deferrableSurface.f("Surface terminated", b0.g0_2.h.decrementAndGet(), b0.g0_2.g_4.get());
                    return;
                } catch (Exception e) {
                    // On failure the captured stack trace is logged. The exception is then
                    // rethrown with the closed flag and use count, read under the surface's lock
                    // so the pair is consistent.
                    a0.i1_2.b("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace, null);
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, Boolean.valueOf(deferrableSurface.c), Integer.valueOf(deferrableSurface.b)), e);
                    }
                }
            case 12:
                PreviewView$a previewProvider = (PreviewView$a) this.target;
                v1_2 pendingRequest = (v1_2) this.argument;
                ((PreviewView$a) previewProvider.this$0.h).a(pendingRequest);
                return;
            case 13:
                androidx.camera.view.e_2 implementation = (androidx.camera.view.e_2) this.target;
                v1_2 completedRequest = (v1_2) this.argument;
                v1_2 currentRequest = implementation.h;
                // Clears `h` and `g` only when the finished request is the same object as the
                // current one, so a late result for an older request cannot clear a newer one.
                if (currentRequest != null && currentRequest == completedRequest) {
                    implementation.h = null;
                    implementation.g = null;
                }
                androidx.camera.view.c_2.a_2 pendingListener = implementation.l;
                // The pending listener fires at most once: it is nulled right after it is invoked.
                if (pendingListener != null) {
                    ((j0.c_2) pendingListener).a();
                    implementation.l = null;
                    return;
                }
                return;
            case 14:
                ((e4.g_2.e_2) this.target).e((Typeface) this.argument);
                return;
            case 15:
                k8.a_2 callback = (k8.a_2) this.target;
                Object result = this.argument;
                // The null checks throw if a captured receiver or value is null, before any work
                // is done.
                Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.onSuccess(result);
                return;
            case 16:
                z9.g_2 dataOwner = (z9.g_2) this.target;
                List data = (List) this.argument;
                Intrinsics.checkNotNullParameter(dataOwner, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                dataOwner.a.j(data);
                return;
            case 17:
                cb.b_2 eventBatcher = (cb.b_2) this.target;
                za.f_2 event = (za.f_2) this.argument;
                int ignoredBatchValue = cb.b_2.h;
                Intrinsics.checkNotNullParameter(eventBatcher, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                // The event is added under the batch's own lock. The flush runnable `f` is then
                // posted with delay `g`, so each event posts another delayed flush.
                synchronized (eventBatcher.e) {
                    eventBatcher.e.b(event, eventBatcher.a);
                }
                eventBatcher.b.postDelayed(eventBatcher.f, cb.b_2.g);
                return;
            case 18:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int ignoredJobValue = JobInfoSchedulerService.a;
                // Passing false tells the job scheduler the job finished and needs no reschedule.
                jobService.jobFinished(jobParameters, false);
                return;
            case 19:
                yg.q_2 providerSet = (yg.q_2) this.target;
                jh.a_2 describable = (jh.a_2) this.argument;
                int ignoredRegistryValue = yg.j_2.g;
                synchronized (providerSet) {
                    // Until `b` exists, describables are queued unresolved in `a`. Afterwards each
                    // one is resolved with `get()` right away and added to `b`, all under the
                    // set's monitor.
                    if (providerSet.b == null) {
                        providerSet.a.add(describable);
                    } else {
                        providerSet.b.add(describable.get());
                    }
                }
                return;
            case 20:
                ai.a_2 readingCollector = (ai.a_2) this.target;
                ci.e_2 readingProfilable = (ci.e_2) this.argument;
                vh.a_2 ignoredReadingRef = ai.a_2.g;
                di.e_2 reading = readingCollector.b(readingProfilable);
                // A null result from `b(...)` is skipped, so only non-null readings are collected.
                if (reading != null) {
                    readingCollector.a.add(reading);
                    return;
                }
                return;
            case 21:
                ai.f_2 sampleCollector = (ai.f_2) this.target;
                ci.e_2 sampleProfilable = (ci.e_2) this.argument;
                vh.a_2 ignoredSampleRef = ai.f_2.f;
                di.b_2 sample = sampleCollector.b(sampleProfilable);
                // As with readings, a null sample from `b(...)` is not added.
                if (sample != null) {
                    sampleCollector.b.add(sample);
                    return;
                }
                return;
            case 22:
                pn.c_2 previewTask = (pn.c_2) this.target;
                pn.l_2 previewHandler = (pn.l_2) this.argument;
                pn.d_2 cameraManager = previewTask.c;
                Camera camera = cameraManager.a;
                // A preview frame is requested only when a camera exists and flag `e` is set. The
                // shared callback gets the new handler, and a one-shot registration delivers only
                // the next preview frame.
                if (camera != null && cameraManager.e) {
                    pn.d_2.a_2 previewCallback = cameraManager.m;
                    previewCallback.a = previewHandler;
                    camera.setOneShotPreviewCallback(previewCallback);
                    return;
                }
                return;
            case 23:
                FrameLayout frameLayout = (tf.b_2) this.target;
                View animatingView = (View) this.argument;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(frameLayout, "$menuItemView");
                Intrinsics.checkNotNullParameter(animatingView, "$animatingView");
                // Removes the animating view from its parent frame once the delayed work runs.
                frameLayout.removeView(animatingView);
                return;
            case 24:
                ConsumptionChartFragmentV2.onChartViewPosted((View) this.target, (ConsumptionChartFragmentV2) this.argument);
                return;
            case 25:
                EvSubscription3dsFragment.showAuthResult((EvSubscription3dsFragment) this.target, (String) this.argument);
                return;
            case 26:
                SolsaVexFragment.selectCurrentTab((WeakReference) this.target, (SolsaVexFragment) this.argument);
                return;
            case 27:
                MarketPlaceCheckoutInProgressFragment.runMarketplacePayment((MarketPlaceCheckoutInProgressFragment) this.target, (String) this.argument);
                return;
            case 28:
                TengahPairingProgressFragment.writeCharacteristicOnDelay((BluetoothGattCharacteristic) this.target, (TengahPairingProgressFragment) this.argument);
                return;
            default:
                // Any `kind` without its own case lands here, so the fields must then hold a
                // `View` and a `Base3dsFragment`.
                Base3dsFragment.invokeSetDisplayHomeAsUpEnabledWithDelay((View) this.target, (Base3dsFragment) this.argument);
                return;
        }
    }
}
