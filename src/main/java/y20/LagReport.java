/*
 * Builds a lag report as an ANR-type entry, with a detail message, an "at" value and a byte
 * payload.
 */
package y20;

import com.didichuxing.mas.sdk.quality.report.utils.FileType;

public class LagReport extends HomeCompanyInfo {
    public LagReport() {
        // Every instance is marked with lag set to 1 before any setter runs.
        putRaw("lag", 1);
        setFileType(FileType.ANR);
    }

    public void setDetail(String detail) {
        setMessage(detail);
    }

    public void report() {
        // getBytes encodes with the platform default charset.
        setData(com.didichuxing.mas.sdk.quality.report.collector.hundredfiftyoneovcoobaqi_2.hundredfiftyonejieuatvd(2500L)
                .getBytes());
    }

    public void setAt(String at) {
        putRaw("at", at);
    }
}
