/*
 * Packs several unrelated callbacks into one class whose kind, chosen by the constant used,
 * decides what each interface method does. As a mapper, kind 0 only reads image capture defaults
 * and returns null, kind 3 rethrows a failure as a SynchronizationException about a timed-out
 * database open, kind 6 serializes a message to a byte array, and every other kind wraps whether a
 * user is present in a ContentEvent. The extractor classifies the device type, and tab
 * configuration goes to the utilities services fragment whatever the kind.
 */
package camera.core;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.logging.Logger;

import app.event.ContentEvent;
import camera.impl.Session;
import encoding.Encoding;
import encoding.Transformer;
import eventstore.EventStore;
import functions.Mapper;
import messages.SerializableMessage;
import platforminfo.LibraryVersions;
import sg.com.brilalor.spservices.fragment.UtilitiesServicesFragment;
import sg.com.brilalor.spservices.model.User;
import sync.SynchronizationException;

@SuppressWarnings("ConstantConditions")
public final class FunctionDispatcher
        implements Mapper, Session.Callback, EventStore.Function, LibraryVersions.Extractor,
        Transformer, TabLayoutMediator.TabConfigurationStrategy {

    public static final FunctionDispatcher KIND_0 = new FunctionDispatcher(0);
    public static final FunctionDispatcher KIND_1 = new FunctionDispatcher(1);
    public static final FunctionDispatcher KIND_2 = new FunctionDispatcher(2);
    public static final FunctionDispatcher KIND_3 = new FunctionDispatcher(3);
    public static final FunctionDispatcher KIND_4 = new FunctionDispatcher(4);
    public static final FunctionDispatcher KIND_5 = new FunctionDispatcher(5);
    public static final FunctionDispatcher KIND_6 = new FunctionDispatcher(6);
    public static final FunctionDispatcher KIND_7 = new FunctionDispatcher(7);
    public static final FunctionDispatcher KIND_8 = new FunctionDispatcher(8);

    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        switch (kind) {
            case 0: {
                Boolean ignore = (Boolean) arg;
                // Only reads the defaults; nothing else is done.
                ImageCapture.Defaults defaults = ImageCapture.DEFAULT_CONFIG;
                return null;
            }
            case 3: {
                Throwable throwable = (Throwable) arg;
                Encoding encoding = EventStore.ENCODING;
                // Always throws, so this kind never returns a value; the incoming throwable is
                // kept as the cause.
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            }
            case 6: {
                SerializableMessage message = (SerializableMessage) arg;
                try {
                    // The array is sized from getSerializedSize and the encoder is bounded to
                    // exactly that range, so any space left after writeTo means fewer bytes were
                    // written than reported, which is treated as an error.
                    int size = message.getSerializedSize();
                    final byte[] result = new byte[size];
                    Logger logger = CodedOutputStream.logger;
                    CodedOutputStream.ArrayEncoder output =
                            new CodedOutputStream.ArrayEncoder(result, 0, size);
                    message.writeTo(output);
                    if (output.spaceLeft() != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return result;
                } catch (IOException e) {
                    String name = "byte array";
                    // An IOException from writing is rethrown unchecked, with a message built by
                    // getSerializingExceptionMessage for the byte array target.
                    throw new RuntimeException(message.getSerializingExceptionMessage(name), e);
                }
            }
            // Covers kinds 1, 2, 4, 5, 7 and 8; the event holds true only for a non-null user.
            default: {
                User user = (User) arg;
                return new ContentEvent<>(user != null);
            }
        }
    }

    @Override
    public String extract(Object arg) {
        // Checks features in order and returns the first match, so a device reporting both
        // television and watch gives "tv". Automotive is checked only from API 23 and embedded
        // only from API 26, where those feature names were added, and no match gives an empty
        // string.
        return ((Context) arg).getPackageManager().hasSystemFeature("android.hardware.type.television")
                ? "tv"
                : ((Context) arg).getPackageManager().hasSystemFeature("android.hardware.type.watch")
                    ? "watch"
                    : Build.VERSION.SDK_INT >= 23 && ((Context) arg).getPackageManager().hasSystemFeature("android.hardware.type.automotive")
                        ? "auto"
                        : Build.VERSION.SDK_INT >= 26 && ((Context) arg).getPackageManager().hasSystemFeature("android.hardware.type.embedded")
                            ? "embedded"
                            : "";
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        UtilitiesServicesFragment.configureTab(tab, position);
    }
}
