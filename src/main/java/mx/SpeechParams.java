package mx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * Process-wide singleton holding the speaker, model, speed and volume settings as strings. The
 * init methods store a value only while the field is still null and return whatever is stored, so
 * the first caller wins. The set methods always overwrite and log the new value. The fields are
 * volatile so that writes from one thread are seen by others.
 */
public class SpeechParams {

    public volatile String speakerType;
    public volatile String modelType;
    public volatile String speed;
    public volatile String volume;

    /**
     * The holder class is loaded, and the instance created, on the first call to getInstance.
     */
    public static class Holder {
        public static final SpeechParams INSTANCE = new SpeechParams();
    }

    public SpeechParams() {
    }

    public static SpeechParams getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Calling initModelType("a") and then initModelType("b") returns "a" both times. Only
     * setModelType can replace it.
     */
    public String initModelType(String tempModelType){
        if(this.modelType == null){
            this.modelType = tempModelType;
        }
        return this.modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
        SpeechLogger.logD("Model sync, update model type:" + modelType);
    }

    public String initSpeakerType(String speakerType){
        if(this.speakerType == null){
            this.speakerType = speakerType;
        }
        return this.speakerType;
    }

    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
        SpeechLogger.logD("Speaker sync, update speaker type:" + speakerType);
    }

    public String initSpeed(String speed){
        if(this.speed == null){
            this.speed = speed;
        }
        return this.speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
        SpeechLogger.logD("Model sync, update speed:" + speed);
    }

    public String initVolume(String volume){
        if(this.volume == null){
            this.volume = volume;
        }
        return this.volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
        SpeechLogger.logD("Model sync, update volume:" + volume);
    }
}
