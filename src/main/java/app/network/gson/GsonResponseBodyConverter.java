/*
 * Turns a ResponseBody into a value of type T with the adapter. It reads through a reader cached
 * on the body, checks that nothing but the end of the document is left after the value, and closes
 * the body whether parsing succeeds or fails.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.h_2;

import java.io.IOException;
import java.io.Reader;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(ResponseBody value) throws IOException {
        ResponseBody body = value;
        Gson gson = this.gson;
        Reader reader = body.a;
        // The reader is created only when the body has none and is stored back on it, so a later
        // read of the same body reuses the same reader.
        if (reader == null) {
            reader = new ResponseBody.a_2(body.i(), body.c());
            body.a = reader;
        }
        Objects.requireNonNull(gson);
        ki.a_2 jsonReader = new ki.a_2(reader);
        jsonReader.b = gson.k;
        try {
            T result = adapter.b(jsonReader);
            // The result is returned only when the reader reports END_DOCUMENT; trailing content,
            // such as a second object after the first, raises h_2 instead.
            if (jsonReader.c0() == ki.b_2.END_DOCUMENT) {
                return result;
            }
            throw new h_2("JSON document was not fully consumed.");
        } finally {
            // The body is closed on every path, including adapter failures and the
            // not-fully-consumed exception.
            body.close();
        }
    }
}
