// Stand-in for the offline-package download SDK's config: the environment name (x-env) that the
// package events carry.
package com.didichuxing.pkg.download.core;

public final class DownloadConfig {
    private final String xEnv;

    public DownloadConfig(String xEnv) {
        this.xEnv = xEnv == null ? "" : xEnv;
    }

    public String xEnv() {
        return xEnv;
    }
}
