// Stand-in for the recorder SDK's upload answer: error number, message and whether to retry.
package com.didi.sdk.audiorecorder.model;

public class UploadResponse {
    public int errno;
    public String errmsg;
    public int retry;
}
