// Stand-in for the foundation SDK's deserializer contract: the bytes of a response body to an object.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public interface Deserializer<T> {
    T deserialize(InputStream in) throws IOException;
}
