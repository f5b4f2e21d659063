// Stand-in for the cross-platform tracking SDK's model; CommonIndicator names the measured step
// (the event) that a track result or event is reported under.
package com.didi.crossplatform.track.model;

public class EngineItem {

    public static class CommonIndicator {
        private final String name;

        public CommonIndicator(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
