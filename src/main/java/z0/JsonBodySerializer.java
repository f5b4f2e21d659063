/*
 * Turns a request body into a stream of JSON bytes. Plain Gson omits null fields, canonicalJson
 * sorts object keys, and getBytes uses the platform default charset.
 */
package z0;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonBodySerializer extends com.didichuxing.foundation.io.hundredfiftyonebbtiyhrxz_2<Object> {

    @Override
    public InputStream serialize(Object requestBody) throws IOException {
        String str = new Gson().toJson(requestBody);

        str = SignHelper.canonicalJson(str);

        return new ByteArrayInputStream(str.getBytes());
    }

}
