// Stand-in for the foundation SDK's Gson body serializer (JSON of the object).
package com.didichuxing.foundation.gson;

public class hundredfiftyoneodzbd_2<T> extends GsonSerializer<T> {
}
