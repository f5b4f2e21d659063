// Stand-in for the hybrid SDK's console message: a page's console line with its source.
package com.didi.onehybrid.api.wrapper;

public interface IConsoleMessage {

    String message();

    String sourceId();

    int lineNumber();
}
