/*
 * Bundles several small callbacks into one class whose kind, fixed by the constant used, picks
 * what each interface method does. As a mapper, kind 0 only reads the image capture defaults and
 * returns null, kind 1 turns database rows into transport context values, and the remaining kinds
 * report whether a user object is present. As a tab strategy, kind 2 hands tabs to the
 * notification fragment and every other kind to a chart fragment.
 */
package camera.core;

import android.database.Cursor;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import camera.impl.CaptureResult;
import encoding.Encoding;
import eventstore.EventStore;
import functions.Mapper;
import priority.PriorityMapping;
import sg.com.brilalor.spservices.fragment.NotificationTabFragment;
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexConsumptionChartFragment;
import sg.com.brilalor.spservices.model.User;
import transport.TransportContext;
import transport.TransportContextValue;

@SuppressWarnings("ConstantConditions")
public final class CursorFunction
        implements Mapper, EventStore.Function, TabLayoutMediator.TabConfigurationStrategy {

    public static final CursorFunction KIND_0 = new CursorFunction(0);
    public static final CursorFunction KIND_1 = new CursorFunction(1);
    public static final CursorFunction KIND_2 = new CursorFunction(2);
    public static final CursorFunction KIND_3 = new CursorFunction(3);
    public static final CursorFunction KIND_4 = new CursorFunction(4);

    public final int kind;

    public CursorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        switch (kind) {
            case 0: {
                CaptureResult newUseCaseConfig = (CaptureResult) arg;
                // Only reads the defaults; nothing else is done.
                ImageCapture.Defaults defaults = ImageCapture.DEFAULT_CONFIG;
                return null;
            }
            case 1: {
                Cursor cursor = (Cursor) arg;
                Encoding encoding = EventStore.ENCODING;
                ArrayList<Object> result = new ArrayList<>();
                // Columns are read by position and must follow the query in DatabaseFunction kind
                // 1: column 0 (the id) is skipped, 1 is the backend name, 2 is the numeric
                // priority and 3 is the Base64 extras.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // A null extras column stays null rather than being decoded.
                    byte[] extrasBytes = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                    // Assumes TransportContext.builder() returns a TransportContextValue.Builder,
                    // so extras can be set on its field directly; any other builder type fails
                    // here with a ClassCastException.
                    TransportContextValue.Builder valueBuilder = (TransportContextValue.Builder) builder;
                    valueBuilder.extras = extrasBytes;
                    result.add(valueBuilder.build());
                }
                return result;
            }
            // Covers kinds 2, 3 and 4; the result is a Boolean that is true only for a non-null
            // user.
            default: {
                User user = (User) arg;
                return user != null;
            }
        }
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab t, int position) {
        switch (kind) {
            case 2: {
                NotificationTabFragment.ignoreTabSelection(t, position);
                return;
            }
            default: {
                RenteBexConsumptionChartFragment.configureTab(t, position);
            }
        }
    }
}
