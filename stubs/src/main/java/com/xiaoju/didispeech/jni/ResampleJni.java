// Stand-in for the speech SDK's native resampler: 16-bit mono PCM resampled in Java by linear
// interpolation from one sample rate to another.
package com.xiaoju.didispeech.jni;

public class ResampleJni {
    private final int inRate;
    private final int outRate;

    public ResampleJni(int inRate, int outRate) {
        this.inRate = inRate;
        this.outRate = outRate;
    }

    /** Resamples len bytes of in into out; outLen[0] is the number of bytes written. */
    public int hundredfiftyonebbtiyhrxz(byte[] in, int len, byte[] out, int[] outLen) {
        int inSamples = len / 2;
        int outSamples = Math.min(out.length / 2, (int) ((long) inSamples * outRate / inRate));
        for (int i = 0; i < outSamples; i++) {
            double pos = (double) i * inRate / outRate;
            int j = (int) pos;
            double f = pos - j;
            int a = sample(in, Math.min(j, inSamples - 1));
            int b = sample(in, Math.min(j + 1, inSamples - 1));
            int v = (int) Math.round(a + (b - a) * f);
            out[2 * i] = (byte) v;
            out[2 * i + 1] = (byte) (v >> 8);
        }
        outLen[0] = outSamples * 2;
        return 0;
    }

    private static int sample(byte[] data, int i) {
        return (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
    }
}
