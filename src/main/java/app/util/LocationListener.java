/*
 * Callback object bound to a BaseScreenFragment owner that handles both the result and the failure
 * of a location check. On a result whose c() is true, it builds a location request, tells
 * locationCallback that the fetch is starting, and passes the request and locationCallbackAdapter
 * to settingsClient.b on the main looper. On failure, it prints the stack trace and reports to
 * locationCallback.
 */
package app.util;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class LocationListener implements jt.b_2, jt.a_2 {
    public final BaseScreenFragment owner;

    @Override
    public void a(jt.c_2 result) {
        BaseScreenFragment this_ = owner;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // Nothing happens when result.c() is false: no request is made and no callback fires.
        if (result.c()) {
            it.g_2 request = this_.createLocationRequest();
            this_.locationCallback.onGetLocationStart();
            this_.settingsClient.b(request, this_.locationCallbackAdapter, Looper.getMainLooper());
        }
    }

    @Override
    public void onFailure(Exception e) {
        BaseScreenFragment this_ = this.owner;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(e, "exception");
        e.printStackTrace();
        if (e instanceof ht.b_2) {
            ht.b_2 exception = (ht.b_2) e;
            // Only an ht.b_2 whose a() returns 6 is passed on. Every other failure reaches
            // onLocationFailure as null, so the receiver cannot tell those failures apart.
            if (exception.a() == 6) {
                this_.locationCallback.onLocationFailure(exception);
                return;
            }
        }
        this_.locationCallback.onLocationFailure(null);
    }

    public LocationListener(BaseScreenFragment owner, int i) {
        this.owner = owner;
    }
}
