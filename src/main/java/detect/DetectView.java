/*
 * Declares what a detection screen offers on top of ViewCallbackBase. It covers playing video,
 * audio and images by Uri and configuring, mirroring and clearing the camera preview. It also sets
 * texts, hints, buttons, progress and loading indicators, and answers queries such as timeout,
 * countdown, retry count, state and camera id.
 */
package detect;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import base.ViewCallbackBase;

public interface DetectView extends ViewCallbackBase {

    void playVideo(Uri uri);

    void setVideoUri(Uri uri);

    void setSoundEnabled(boolean enabled);

    void setAudioUri(Uri uri);

    void setImageUri(Uri uri);

    int getTimeout();

    boolean isPaused();

    boolean isPlaying();

    void clearPreview();

    void setMirror(boolean isMirror);

    void setPreviewBitmap(Bitmap bitmap);

    void setButtonEnabled(boolean enabled);

    int getCountdown();

    void setAnnouncement(String announcement);

    void setButtonText(String text);

    int getRetryCount();

    GLSurfaceView getGlSurfaceView();

    /**
     * Takes the size as an int array, the same form that AbstractDetector.getPreviewSize returns.
     */
    void setPreviewSize(int[] sizes);

    void setPictureSize(int[] sizes);

    void setCloseVisible(boolean isVisible);

    void setBackVisible(boolean isVisible);

    void setSwitchVisible(boolean isVisible);

    void setTorch(boolean isOn);

    void setFlashEnabled(boolean enabled);

    void setRecordEnabled(boolean enabled);

    void setProgressVisible(boolean isVisible);

    void setProgress(int progress);

    void setLoadingVisible(boolean isVisible);

    void setTip(String tip);

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setDescription(String description);

    void setTexts(String imageText, String videoText);

    int getState();

    void setHelpText(String helpText);

    void setStatus(String status);

    void setHint(String hint);

    void showToast(String msg);

    void setHintVisible(boolean isVisible);

    void showMessage(String message);

    void showBitmap(Bitmap data);

    /**
     * The listener receives the standard Animator start, end, cancel and repeat callbacks for the
     * animation that is started.
     */
    void startAnimation(int mode, Animator.AnimatorListener listener);

    View getRootView();

    boolean isCancelled();

    String getVersion();

    void release();

    int getCameraId();
}
