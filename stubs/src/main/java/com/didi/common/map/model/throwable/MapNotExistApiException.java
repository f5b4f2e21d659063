// Stand-in for the common map SDK's error for an API the current map vendor lacks.
package com.didi.common.map.model.throwable;

public class MapNotExistApiException extends Exception {

    public MapNotExistApiException(String message) {
        super(message);
    }
}
