/*
 * Both handlers have empty bodies, so a call to either has no effect and handle never throws the
 * exception it declares.
 */
package x;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public class MapApiExceptionHandler {

    public static void handle(MapNotExistApiException throwable) throws MapNotExistApiException {

    }

    public static void handleQuietly(MapNotExistApiException throwable) {

    }
}
