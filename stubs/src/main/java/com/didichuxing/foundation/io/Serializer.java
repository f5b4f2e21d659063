// Stand-in for the foundation SDK's serializer contract: an object to the bytes of a request body.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public interface Serializer<T> {
    InputStream serialize(T value) throws IOException;
}
