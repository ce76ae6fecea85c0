/*
 * Turns a value into a JSON request body. The adapter writes the value through a JSON writer into
 * a UTF-8 writer over an in-memory buffer. The buffered bytes are then taken as a ByteString and
 * wrapped with the fixed JSON content type in a k_2.
 */
package app.network.gson;

import bu.d_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import mt.o_2;

import okhttp3.k_2;
import okhttp3.l_2;

import okio.ByteString;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, l_2> {
    /**
     * This content type is attached to every body the converter builds, whatever the value's type.
     */
    public static final o_2 MEDIA_TYPE = o_2.b("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public l_2 a(T value) throws IOException {
        okio.b_2 buffer = new okio.b_2();
        Writer writer = new OutputStreamWriter(new d_2(buffer), UTF_8);
        ki.c_2 jsonWriter = gson.i(writer);
        adapter.c(jsonWriter, value);
        // The JSON writer is closed before the buffer is read, so the content taken below covers
        // everything the adapter wrote.
        jsonWriter.close();
        o_2 contentType = MEDIA_TYPE;
        ByteString content = buffer.z();
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(content, "<this>");
        return new k_2(contentType, content);
    }
}
