/*
 * Groups event store and platform callbacks behind one kind-selected class. Kind 1 queries
 * transport contexts that have at least one event and maps the rows with CursorFunction.KIND_1.
 * Kinds 2 and 3 join the blob in column 0 of every row into one byte array, and kind 0 only reads
 * the image capture defaults. The extractor reports the app's minimum SDK level as text.
 */
package camera.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import encoding.Encoding;
import eventstore.EventStore;
import functions.Mapper;
import platforminfo.LibraryVersions;

@SuppressWarnings("ConstantConditions")
public final class DatabaseFunction implements Mapper, EventStore.Function, LibraryVersions.Extractor {

    public static final DatabaseFunction KIND_0 = new DatabaseFunction(0);
    public static final DatabaseFunction KIND_1 = new DatabaseFunction(1);
    public static final DatabaseFunction KIND_2 = new DatabaseFunction(2);
    public static final DatabaseFunction KIND_3 = new DatabaseFunction(3);

    public final int kind;

    public DatabaseFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        switch (kind) {
            case 0: {
                List<?> items = (List<?>) arg;
                // Only reads the defaults; nothing else is done.
                ImageCapture.Defaults defaults = ImageCapture.DEFAULT_CONFIG;
                return null;
            }
            case 1: {
                SQLiteDatabase db = (SQLiteDatabase) arg;
                Encoding encoding = EventStore.ENCODING;
                // The join with events keeps only contexts referenced by some event, and distinct
                // stops a context from repeating once per event; the column order matches what
                // CursorFunction.KIND_1 reads.
                String sql = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                return EventStore.tryWithCursor(db.rawQuery(sql, new String[0]), CursorFunction.KIND_1);
            }
            default: {
                Cursor c = (Cursor) arg;
                Encoding encoding = EventStore.ENCODING;
                List<byte[]> pullAndDeleteResult = new ArrayList<>();
                int size = 0;
                // Two passes size the output exactly: the first collects blobs and sums their
                // lengths, and the second copies each at a running offset. Blobs of 3 and 5 bytes
                // give an 8-byte array with the second starting at offset 3; an empty cursor gives
                // an empty array.
                while (c.moveToNext()) {
                    byte[] id = c.getBlob(0);
                    pullAndDeleteResult.add(id);
                    size += id.length;
                }
                byte[] bytes = new byte[size];
                int offset = 0;
                for (int i = 0; i < pullAndDeleteResult.size(); i++) {
                    byte[] next = pullAndDeleteResult.get(i);
                    System.arraycopy(next, 0, bytes, offset, next.length);
                    offset += next.length;
                }
                return bytes;
            }
        }
    }

    @Override
    public String extract(Object arg) {
        ApplicationInfo info = ((Context) arg).getApplicationInfo();
        // Returns an empty string when there is no application info, or below API 24, where
        // ApplicationInfo.minSdkVersion does not exist.
        return info == null
                ? ""
                : Build.VERSION.SDK_INT >= 24
                    ? String.valueOf(info.minSdkVersion)
                    : "";
    }
}
