/*
 * Base class for detectors that gives every hook a no-op or neutral default (false, 0, -1 or
 * null), so subclasses override only the hooks they need. The BusinessController must be injected
 * with setBusiness before getPreviewSize or notifyResult runs, because both dereference it and
 * would throw NullPointerException while it is null. getPreviewSize picks one of two stored
 * resolutions from the controller's vertical flag. notifyResult forwards a result code and JSON
 * payload to the controller's onResult.
 */
package detect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.business.BusinessController;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

import api.ResultCode;

public abstract  class AbstractDetector {

    /**
     * getPreviewSize returns this same array object rather than a copy, so a caller that writes
     * into it changes what later calls return.
     */
    public int[] portraitSize = new int[]{640, 480};
    public int[] landscapeSize = new int[]{1280, 720};

    public BusinessController business;

    public int[] getPreviewSize() {
        if (business.getConfig().isVertical()) {
            return portraitSize;
        } else {
            return landscapeSize;
        }
    }

    public boolean isAutoCapture() {
        return false;
    }

    public int getFrameCount() {
        return 0;
    }

    public abstract void onStartDetect();

    public abstract void onStopDetect();

    public void onPause() {

    }

    public void onReset() {

    }

    public boolean shouldContinue() {
        return true;
    }

    public int getMaxRetry() {
        return 0;
    }

    public boolean needsRetry() {
        return false;
    }

    public BusinessController getBusiness() {
        return business;
    }

    public boolean isFaceRequired() {
        return false;
    }

    public DetectModel[] getModels() {
        return null;
    }

    public void onBitmapReceived(Bitmap bitmap) {

    }

    public boolean isBlurCheckEnabled() {
        return false;
    }

    public void setBusiness(BusinessController business) {
        this.business = business;
    }

    public void onDetectResult(@NonNull DetectResultBean detectResult, byte[] landmark,
                               int width, int height) {

    }

    /**
     * Returns -1 by default, which is outside any valid array index.
     */
    public int findCardIndex(GuideResponseResult.Card card) {
        return -1;
    }

    public void notifyResult(ResultCode result, JSONObject param) {
        business.onResult(result, param);
    }

    public float getThreshold(){
        return 0;
    }

    public Bitmap getCropBitmap() {
        return null;
    }

    public Bitmap getPreviewBitmap() {
        return null;
    }

    public boolean isRetryAllowed() {
        return false;
    }
}
