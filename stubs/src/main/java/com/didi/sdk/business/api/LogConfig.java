// Stand-in for the business API's log configuration, built once at start.
package com.didi.sdk.business.api;

import android.content.Context;

public class LogConfig {

    /** Turns a crash's stack trace into the message that the log keeps. */
    public interface CrashMessageProvider {
        String createCrashMessage(String message);
    }

    private final Builder builder;

    private LogConfig(Builder builder) {
        this.builder = builder;
    }

    public Context getContext() {
        return builder.context;
    }

    public boolean isDebug() {
        return builder.debug;
    }

    public CrashMessageProvider getCrashMessageProvider() {
        return builder.crashMessageProvider;
    }

    public static class Builder {
        private Context context;
        private boolean debug;
        private String uploadUrl;
        private String phone;
        private String uid;
        private CrashMessageProvider crashMessageProvider;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder uploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder crashMessageProvider(CrashMessageProvider provider) {
            this.crashMessageProvider = provider;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
