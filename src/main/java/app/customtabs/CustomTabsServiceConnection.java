/*
 * Turns a bound Custom Tabs service binder into a session for the owning CalendarDialog. It gets
 * the service interface from the binder's local interface when that is a TabsService, and
 * otherwise through a proxy. It then warms the service up and asks for a new session. The session,
 * or null if none was created, goes into the dialog's customTabsSession, and the dialog's latch is
 * released.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

import aidl.TabsService;
import browser.CalendarDialog;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public Context context;

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // context must be set before the service connects, or this throws.
        if (this.context == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        int transactionCode = TabsService.Stub.TRANSACTION_CODE;
        TabsService service;
        if (iBinder == null) {
            service = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (localInterface != null && (localInterface instanceof TabsService)) {
                service = (TabsService) localInterface;
            } else {
                service = new TabsService.Stub.Proxy(iBinder);
            }
        }
        Context context = this.context;
        CustomTabsConnection connection = new CustomTabsConnection(service, componentName, context) {};
        // The cast requires every instance of this connection to be a CalendarDialog.
        CalendarDialog this$0 = (CalendarDialog) this;
        try {
            service.warmup(0L);
        } catch (RemoteException ignored) {
        }
        ConnectionCallback callback = new ConnectionCallback(connection);
        AtomicReference<TabsSession> atomicReference = this$0.customTabsSession;
        boolean sessionCreated = false;
        try {
            if (connection.service.newSession(callback)) {
                sessionCreated = true;
            }
        } catch (RemoteException ignored) {
        }
        atomicReference.set(sessionCreated ? new TabsSession(connection.service, callback, connection.componentName, null) : null);
        // The latch is counted down whether or not a session was created, so code waiting on it
        // must check the stored reference for null.
        this$0.latch.countDown();
    }
}
