// Stand-in for the recorder SDK's upload contract: the host uploads a recorded segment and reports the answer.
package recordupload;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

public interface UploadService {

    void upload(String url, Map<String, Object> params, UploadCallback callback);

    interface UploadCallback {
        void onSuccess(UploadResponse response);

        void onFailed();
    }
}
