/*
 * Generic reply contract that hands over either a parsed result of type T or an IOException.
 */
package hf0;

import java.io.IOException;

/**
 * Reply of a POI request: onSuccess with the parsed reply, onFail on a transport error.
 */
public interface HttpCallback<T> {
    void onSuccess(T result);

    void onFail(IOException e);
}
