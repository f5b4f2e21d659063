/*
 * Integer constants for the text-to-speech code: parameter keys, a language value and, in
 * TtsErrors, engine error codes.
 */
package mx;

/**
 * Tts 常量
 */

public class TtsConstants {

    /**
     * 参数key
     */
    public static final int TTS_PARAM_VOLUME = 1;        //音量
    public static final int TTS_PARAM_SPEED = 2;         //speed
    /**
     * LANGUAGE_EN is 2, the same number as TTS_PARAM_SPEED. One is a value and the other a key, so
     * they must not be compared with each other.
     */
    public static final int TTS_PARAM_LANGUAGE = 3;         //language

    /**
     * 语言：英文.
     */
    public static final int LANGUAGE_EN = 2;


    /**
     * The codes are not contiguous; no constant is defined for 6 or 8.
     */
    public static class TtsErrors {
        public TtsErrors(){

        }
        /**
         * 成功.
         */
        public static final int TTS_ERR_NONE = 0;

        /**
         * 系统繁忙.
         */
        public static final int TTS_ERR_BUSY = 1;

        /**
         * 引擎未初始化.
         */
        public static final int TTS_ERR_UNINIT = 2;

        /**
         * 内存分配失败.
         */
        public static final int TTS_ERR_MEMORY = 3;

        /**
         * 参数错误.
         */
        public static final int TTS_ERR_PARMAM = 4;

        /**
         * 运行时错误.
         */
        public static final int TTS_ERR_RUN_TIME = 5;

        /**
         * 传入文本过多.
         */
        public static final int TTS_ERR_TOO_MANY_TEXT = 7;

        /**
         * 无文字.
         */
        public static final int TTS_ERR_NO_TEXT = 9;
    }
}
