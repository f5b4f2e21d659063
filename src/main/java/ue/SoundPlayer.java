/*
 * Plays one raw sound resource at a time through one shared, lazily created MediaPlayer.
 * playRawResource resets the player, sets it to the resource's file descriptor and prepares it
 * asynchronously, and playback starts in the prepared callback. reset stops the sound but keeps
 * the player. release frees the player and clears the shared instance, so the next getInstance
 * builds a new one.
 */
package ue;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

public class SoundPlayer {
    public static SoundPlayer instance;

    public int currentResId;
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void playRawResource(@RawRes int resId) {
        if (mediaPlayer == null) {
            return;
        }
        Context context = oz.AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        if (resId == 0) {
            return;
        }
        // A repeat of the last requested id is ignored; reset never clears currentResId, so that
        // id stays blocked on this instance.
        if (currentResId == resId) {
            SafeLog.debug("ignore the same sound!!!");
            return;
        }
        // Recorded before loading, so a resource that fails to load still counts as current.
        currentResId = resId;
        mediaPlayer.reset();
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        SafeLog.logException(e);
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            SafeLog.logException(e);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // This object now has no player and its playRawResource returns early.
        instance = null;
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }
}
