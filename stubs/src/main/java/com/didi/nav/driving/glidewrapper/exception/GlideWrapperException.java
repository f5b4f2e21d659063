// Stand-in for the image-wrapper SDK's load failure.
package com.didi.nav.driving.glidewrapper.exception;

public class GlideWrapperException extends Exception {
    public GlideWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
