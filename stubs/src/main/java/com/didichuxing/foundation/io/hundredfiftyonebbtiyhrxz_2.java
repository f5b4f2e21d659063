// Stand-in for the foundation SDK's serializer base class, which request body serializers extend.
package com.didichuxing.foundation.io;

public abstract class hundredfiftyonebbtiyhrxz_2<T> implements Serializer<T> {
}
