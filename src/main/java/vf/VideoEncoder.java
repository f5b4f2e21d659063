/*
 * Encodes raw YUV frames to H.264 with MediaCodec and writes them into an MP4 file through
 * MediaMuxer. The constructor fixes the encoded size, and start() runs prepare() to configure the
 * codec and open the muxer, then starts the codec. After that, each queueFrame() call feeds one
 * frame stamped relative to the start time and drains any encoded output into the muxer track.
 * stop() releases both objects and notifies the listener. setOutputPath must be called before
 * start().
 */
package vf;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import ff.StatsReporter;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import ye.CameraConfig;

public class VideoEncoder {
    public static final int I_FRAME_INTERVAL=10;//关键帧间隔，单位为秒
    public MediaCodec codec;
    public MediaFormat format;
    public MediaMuxer muxer;
    public String outputPath;
    /**
     * -1 means no muxer track exists yet, and drainEncoder writes samples only once the track has
     * been added and the muxer started.
     */
    public int trackIndex=-1;
    public boolean isStart;
    public RecordingStopListener listener;
    public long startTimeNanos;
    public FrameSize frameSize;
    public int encodedWidth;
    public int encodedHeight;
    /**
     * Bitrate example: 0.14 * 25 fps * 1280 * 720 = 3,225,600 bits/s.
     */
    public float scale=0.14f;//用于计算码率的系数
    public CameraConfig cameraConfig;
    public int frameRate=25;//fps每秒帧率
    public StatsReporter statsReporter;

    public VideoEncoder(FrameSize frameSize, RecordingStopListener listener, CameraConfig cameraConfig, StatsReporter statsReporter) {
        this.statsReporter=statsReporter;
        this.listener = listener;
        this.cameraConfig = cameraConfig;
        // Scales and rounds, then integer /2*2 forces an even size, e.g. 1441*0.5 rounds to 721
        // and becomes 720.
        encodedHeight = Math.round(frameSize.height*cameraConfig.getScale()) /2*2;
        encodedWidth = Math.round(frameSize.width *cameraConfig.getScale()) / 2 * 2;
    }

    //送入一帧yuv数据进行编码
    public void queueFrame(byte[ ] yuv) {
        // Frames arriving before start() are dropped.
        if (codec == null) {
            return;
        }
        try {
            //拿到输入缓冲区,用于传送数据进行编码
            int bufferIndex = codec.dequeueInputBuffer(10);
            if (bufferIndex >= 0) {
                ByteBuffer buffer = codec.getInputBuffer(bufferIndex);
                ((Buffer) buffer).clear();
                buffer.put(yuv);
                //将当前的byteBuffer,送入编码器
                codec.queueInputBuffer(bufferIndex, 0, yuv.length, (System.nanoTime() - startTimeNanos) / 1000, 0);
            }
            //拿到输出缓冲区,用于取到编码后的数据
            drainEncoder();
        } catch (Exception e) {
            // A failing frame is only printed, so recording carries on with later frames.
            e.printStackTrace();
        }
    }


    public final int bitrate() {
        //width*height*scale*frameRate
        return (int) (scale * frameRate * encodedHeight * encodedWidth);
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public final void drainEncoder() {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int index = codec.dequeueOutputBuffer(bufferInfo, 10);
        // The format change comes before encoded data, and the muxer must have its track and be
        // started before any writeSampleData call.
        if(index==MediaCodec.INFO_OUTPUT_FORMAT_CHANGED){
            trackIndex = muxer.addTrack(codec.getOutputFormat());
            if (trackIndex != -1) {
                muxer.start();
            }
        }
        // Only real buffer indices are handled, and negative status codes end the loop.
        while(index>=0) {
            ByteBuffer outBuffer = codec.getOutputBuffer(index);
            if (trackIndex != -1) {
                muxer.writeSampleData(trackIndex, outBuffer, bufferInfo);
            }
            // Each buffer is handed back, otherwise the encoder runs out of output buffers.
            codec.releaseOutputBuffer(index, false);
            index = codec.dequeueOutputBuffer(bufferInfo, 10);
            //bufferInfo.flags 在结束的时候会设置为 MediaCodec.BUFFER_FLAG_END_OF_STREAM
            if((bufferInfo.flags&MediaCodec.BUFFER_FLAG_END_OF_STREAM)!=0){
                break;
            }
        }
    }

    public final void prepare() {
        configureEncoder(frameSize);
        setupMuxer(outputPath);
    }

    public void start() {
        if (isStart) return;
        isStart = true;
        prepare();
        // setupMuxer sets muxer to null on IOException, so the codec is released and isStart
        // cleared so start() can be tried again.
        if (muxer == null) {
            if (codec != null) {
                codec.release();
                codec = null;
            }
            isStart = false;
            return;
        }
        // Reset so the new muxer only gets its track from the next format change.
        trackIndex = -1;
        startTimeNanos = System.nanoTime();
        // Must follow configure(), which prepare() performed.
        codec.start();
        // Reports "0" on start and "1" in stop().
        statsReporter.report("Camera2","0");
    }

    public void stop() {
        if (!isStart) return;
        // Errors are printed, so the report, the listener call and the isStart reset still happen.
        try {
            if (codec != null) {
                codec.stop();
                codec.release();
            }
            if (muxer != null) {
                muxer.stop();
                muxer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        statsReporter.report("Camera2","1");
        listener.onRecordingStopped();
        isStart=false;
    }

    public final void setupMuxer(String outputPath) {
        this.outputPath=outputPath;
        try {
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Landscape with ROTATION_90 gives hint 0, and any other landscape rotation or
            // portrait gives 90.
            if (cameraConfig.isLandscape()) {
                if (cameraConfig.getRotation() == Surface.ROTATION_90) {
                    muxer.setOrientationHint(0);
                } else {
                    muxer.setOrientationHint(90);
                }
            } else {
                muxer.setOrientationHint(90);
            }
        } catch (IOException e) {
            e.printStackTrace();
            muxer = null;
        }
    }

    public final void configureEncoder(FrameSize frameSize) {
        this.frameSize = frameSize;
        // Uses the encoded size computed in the constructor, not the frameSize argument.
        format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, encodedWidth, encodedHeight);
        // Semi-planar YUV 4:2:0, which the arrays passed to queueFrame must match.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate());
        //Sets the frequency of I frames (key frame) for a video encoder. This is the number of seconds between 2 key frames.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        try {
            codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
            // No surface is given, so input arrives through byte buffers in queueFrame.
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by stop() after the codec and muxer are released.
     */
    public interface RecordingStopListener {
        void onRecordingStopped( );
    }

    public static class FrameSize {
        public int width;
        public int height;

        public FrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
