/*
 * Records microphone audio into AMR-NB files named by timestamp inside a given directory, and
 * reports progress and failures through RecordCallback. Control runs from start to initRecorder,
 * which builds a fresh MediaRecorder, then to startRecording, which configures and prepares it,
 * requests audio focus, plays a tone and begins recording. stop runs finishRecording to stop,
 * reset and give up focus, then releases the recorder and sets it to null, so each session needs a
 * new start. The recorder, outputFile, fileName, audioManager and recording flag are shared by
 * these steps, and getAmplitudeDb and getVolumeLevel poll the live recorder.
 */
package audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.tools.ReportLog;
import com.peltelin.driver.util.SystemInfoHookUtil;

import logging.LogFacade;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import config.HomeCompanyInfo;

public class AudioRecorder {
    public static final int REQUEST_RECORD_AUDIO = 13;

    public MediaRecorder recorder;
    public String dirPath;
    public String fileName;
    /**
     * Set before prepare and kept after stop, so getDuration, hasRecordedData and deleteOutput
     * still act on the last recording.
     */
    public File outputFile;
    /**
     * Assigned only when startRecording reaches the focus request; finishRecording's use of it
     * sits inside a try, so a missing manager is swallowed there.
     */
    public AudioManager audioManager;
    public final SimpleDateFormat dateFormat;
    public RecordCallback callback;
    /**
     * Becomes true only after recorder.start returns and false only in stop.
     */
    public boolean recording;

    public AudioRecorder(String dirPath, RecordCallback callback) {
        this.dirPath = dirPath;
        // Millisecond precision means two starts get distinct file names unless they fall in the
        // same millisecond.
        this.dateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        this.callback = callback;
        ensureDir();
    }

    public boolean isRecording() {
        return this.recording;
    }

    public synchronized void start(Activity activity) {
        this.initRecorder(activity);
    }

    /**
     * Opens a MediaPlayer on the file only to read its length in milliseconds and releases it at
     * once; returns 0 when there is no file or the player cannot be created.
     */
    public synchronized int getDuration(Context context) {
        int duration = 0;
        if (this.outputFile != null && this.outputFile.exists()) {
            Uri uri = Uri.fromFile(this.outputFile);
            MediaPlayer mp = MediaPlayer.create(context, uri);
            duration = (mp == null ? 0 : mp.getDuration());
            if (mp != null) {
                mp.release();
            }
        }
        return duration;
    }

    /**
     * The mkdirs result is ignored, so a directory that cannot be created only shows up later as a
     * prepare failure.
     */
    public final void ensureDir() {
        File file = new File(this.dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Setters follow MediaRecorder's state order: source first, then output format before encoder
     * and output file, all before prepare; start happens only after focus is granted.
     */
    public final synchronized void startRecording(Activity activity) {
        try {
            this.ensureDir();
            this.fileName = dateFormat.format(new Date()) + ".amr";
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 注意如果提高比特率，音频文件大小也会相应增大
            this.recorder.setAudioEncodingBitRate(64 * 1024);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // When this limit is reached the recorder stops itself and reports it through the info
            // listener set in initRecorder.
            this.recorder.setMaxDuration(HomeCompanyInfo.RECORD_AUDIO_DURATION);
            this.outputFile = new File(dirPath, fileName);
            this.recorder.setOutputFile(this.outputFile.getAbsolutePath());
            this.recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mediaRecorder, int what, int extra) {
                    if (callback != null) {
                        callback.onError2(mediaRecorder, what, extra);
                    }
                }
            });
            try {
                this.recorder.prepare();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onException(e);
                }
                LogFacade.logFormat("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord  recorder Exception: %s", e.getMessage());
                // Returns without requesting focus, so recording stays false.
                return;
            }
            try {
                audioManager = (AudioManager) SystemInfoHookUtil.getSystemService2(activity, Context.AUDIO_SERVICE);
                // 请求Audio Focus
                if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                        == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // The tone is started without waiting for it to finish before recording
                    // begins.
                    playStartTone(activity);
                    beginRecording();
                } else {
                    ReportLog.log("ReportMira", "requestAudioFocus failed.");
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onException(e);
                }
                LogFacade.logFormat("ONE_KEY_REPORT_BAMAI", "requestAudioFocus exception : %s", e.getMessage());
            }
        } catch (Exception re) {
            if (callback != null) {
                callback.onException(re);
            }
            LogFacade.logFormat("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord exception : %s ", re.getMessage());
        }
    }

    /**
     * If start throws, the flag is not set and the caller's catch reports the exception.
     */
    public final void beginRecording() {
        this.recorder.start();
        this.recording = true;
        if (callback != null) {
            callback.onRecordingStarted(this.recorder);
        }
    }

    /**
     * Only permanent loss acts: the callback is told and focus is abandoned, but recording is not
     * stopped here, so the callback must call stop; transient changes are ignored.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:      // 重新获得焦点
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:       // 永久失去焦点
                    if (callback != null) {
                        callback.onFocusLost(recorder);
                    }
                    audioManager.abandonAudioFocus(this);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:    // 暂时获得焦点
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
                default:
                    break;
            }
        }
    };

    public boolean deleteOutput() {
        return outputFile != null && outputFile.delete();
    }

    /**
     * Release errors are only printed; the recorder field and flag are cleared either way, and the
     * path from finishRecording is returned.
     */
    public synchronized String stop(Activity activity, boolean playEndTone) {
        String ret = finishRecording(activity, playEndTone);
        try {
            recorder.setOnInfoListener(null);
            recorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder = null;
        this.recording = false;
        return ret;
    }

    public File getOutputFile() {
        return outputFile;
    }

    /**
     * Plays at the fraction of maximum volume, e.g. current 7 of max 14 gives 0.5 on both
     * channels.
     */
    public final void playAtVolume(MediaPlayer mp, int currVolume, int maxVolume) {
        float log1 = (float) currVolume / (float) maxVolume;
        mp.setVolume(log1, log1);
        mp.start();
    }


    /**
     * The info listener is attached before configuration so that max-duration and other info
     * events reach the callback.
     */
    public final void initRecorder(Activity activity) {
        this.recorder = new MediaRecorder();
        this.recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
                if (callback != null) {
                    callback.onInfo(mediaRecorder, what, extra);
                }
            }
        });
        this.startRecording(activity);
    }

    public boolean hasRecordedData() {
        return this.outputFile != null && outputFile.exists() && outputFile.length() > 0;
    }


    /**
     * 获取录音分贝
     */
    public final double getAmplitudeDb() {
        // E.g. a max amplitude of 6000 gives ratio 10 and 20 × log10(10) = 20; a ratio of 1 or
        // less, or no recorder, gives 0.
        double amplitudedb;
        if (recorder == null) {
            amplitudedb = 0;
        } else {
            int ratio = recorder.getMaxAmplitude() / 600;
            amplitudedb = ratio > 1 ? (int) (20 * Math.log10(ratio)) : 0;
        }
        return amplitudedb;
    }

    /**
     * 播放提示音
     *
     * @param context
     */
    public final void playStartTone(Context context) {
        // The tone volume follows the ring stream, not the music stream used for focus.
        AudioManager am = (AudioManager) SystemInfoHookUtil.getSystemService2(context, Context.AUDIO_SERVICE);
        //最大音量
        final int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_RING);
        //当前音量
        int currVolume = am.getStreamVolume(AudioManager.STREAM_RING);
        final MediaPlayer player = MediaPlayer.create(context, R.raw.report_dd_speech_asr);
        playAtVolume(player, currVolume, maxVolume);
        // 2秒后停止并释放提示音
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.stop();
                    player.release();
                }
            }
        }, 2000);
    }

    public final synchronized String finishRecording(Activity activity, boolean playEndTone) {
        try {
            // Stop failures are ignored so that reset and the focus release still run.
            recorder.stop();
        } catch (Exception e) {
            //即使stop失败也继续执行
        }
        try {
            if (playEndTone) {
                playStartTone(activity);
            }
            recorder.reset();
            audioManager.abandonAudioFocus(focusListener);
        } catch (Exception e) {
        }
        // Rebuilds the path from dirPath and fileName, so it is null before any start and ignores
        // a file passed to setOutputFile.
        return (fileName == null) ? null : new File(this.dirPath, fileName).getAbsolutePath();
    }

    /**
     * 获取声音强度值
     */
    public int getVolumeLevel() {
        // Decibel values are whole numbers: below 10 gives 2, each step of 5 up to 34 raises the
        // level by one to 7, and 35 or more falls back to 3.
        double amplitudeDb = getAmplitudeDb();
        if (amplitudeDb < 10) {
            return 2;
        } else if (amplitudeDb >= 10 && amplitudeDb < 15) {
            return 3;
        } else if (amplitudeDb >= 15 && amplitudeDb < 20) {
            return 4;
        } else if (amplitudeDb >= 20 && amplitudeDb < 25) {
            return 5;
        } else if (amplitudeDb >= 25 && amplitudeDb < 30) {
            return 6;
        } else if (amplitudeDb >= 30 && amplitudeDb < 35) {
            return 7;
        }
        return 3;
    }

    /**
     * Replaces only the file that getDuration, hasRecordedData and deleteOutput look at; the
     * recorder's output path is unchanged, and the result is always true.
     */
    public boolean setOutputFile(File outputFile) {
        this.outputFile = outputFile;
        return true;
    }

    /**
     * Every call site checks the callback for null; onException receives exceptions caught in
     * startRecording, onError2 and onInfo forward the recorder listeners.
     */
    public interface RecordCallback {
        void onError2(MediaRecorder recorder, int what, int extra);

        void onException(Exception e);

        void onRecordingStarted(MediaRecorder recorder);

        void onFocusLost(MediaRecorder recorder);

        void onInfo(MediaRecorder recorder, int what, int extra);
    }


}
