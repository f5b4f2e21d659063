// Stand-in for the speech resource SDK's download item: a resource type and its address.
package com.didi.speech.res.download;

public class DownloadModel {
    public String resType;
    public String url;

    @Override
    public String toString() {
        return "DownloadModel(" + resType + ", " + url + ")";
    }
}
