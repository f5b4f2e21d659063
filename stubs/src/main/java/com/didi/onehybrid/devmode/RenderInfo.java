// Stand-in for the hybrid SDK's render times of one page: the page's URL and the phases of its
// load, in milliseconds.
package com.didi.onehybrid.devmode;

public class RenderInfo {

    private String url;
    private long beforeDnsTime;
    private long dnsTime;
    private long tcpTime;
    private long firstByteTime;
    private long responseTime;
    private long domParseTime;
    private long domContentLoadedTime;
    private long resourceLoadTime;
    private long domReadyTime;
    private long loadTotalTime;
    private long pageOnCreateTime;
    private long webviewCreateTime;
    private long assemblerInitTime;
    private long webViewInitStartTime;
    private long webViewLoadRequestStartTime;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    /** The page URL the metrics script reports. */
    public String hundredfiftyonelqdtcal() { return url; }
    /** The web view's load time the metrics script reports. */
    public long hundredfiftyoneiddcgrvo() { return webviewCreateTime; }
    public void setBeforeDnsTime(long t) { beforeDnsTime = t; }
    public long getBeforeDnsTime() { return beforeDnsTime; }
    public void setDnsTime(long t) { dnsTime = t; }
    public long getDnsTime() { return dnsTime; }
    public void setTcpTime(long t) { tcpTime = t; }
    public long getTcpTime() { return tcpTime; }
    public void setFirstByteTime(long t) { firstByteTime = t; }
    public long getFirstByteTime() { return firstByteTime; }
    public void setResponseTime(long t) { responseTime = t; }
    public long getResponseTime() { return responseTime; }
    public void setDomParseTime(long t) { domParseTime = t; }
    public void setDomContentLoadedTime(long t) { domContentLoadedTime = t; }
    public void setResourceLoadTime(long t) { resourceLoadTime = t; }
    public void setDomReadyTime(long t) { domReadyTime = t; }
    public long getDomReadyTime() { return domReadyTime; }
    public void setLoadTotalTime(long t) { loadTotalTime = t; }
    public long getLoadTotalTime() { return loadTotalTime; }
    public long getPageOnCreateTime() { return pageOnCreateTime; }
    public void setPageOnCreateTime(long t) { pageOnCreateTime = t; }
    public long getWebviewCreateTime() { return webviewCreateTime; }
    public void setWebviewCreateTime(long t) { webviewCreateTime = t; }
    public long getAssemblerInitTime() { return assemblerInitTime; }
    public long getWebViewInitStartTime() { return webViewInitStartTime; }
    public long getWebViewLoadRequestStartTime() { return webViewLoadRequestStartTime; }
    public void setWebViewLoadRequestStartTime(long t) { webViewLoadRequestStartTime = t; }

    @Override
    public String toString() {
        return "RenderInfo{url=" + url + ", dns=" + dnsTime + ", tcp=" + tcpTime + ", firstByte="
                + firstByteTime + ", response=" + responseTime + ", domParse=" + domParseTime
                + ", domContentLoaded=" + domContentLoadedTime + ", resourceLoad=" + resourceLoadTime
                + ", domReady=" + domReadyTime + ", loadTotal=" + loadTotalTime + "}";
    }
}
