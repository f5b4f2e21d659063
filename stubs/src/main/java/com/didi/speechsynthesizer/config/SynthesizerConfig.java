// Stand-in for the speech SDK's synthesizer config: the strings the offline engine is set up with.
package com.didi.speechsynthesizer.config;

public class SynthesizerConfig {
    public String modelInitParam = "";
    public String ttsInitConfig = "";
    public String license = "";
}
