package y20;

import com.didichuxing.mas.sdk.quality.report.utils.FileType;

/**
 * A quality report: its params, plus the file type, message and raw data it carries.
 */
public class HomeCompanyInfo extends ReportParams {

    public byte[] data;

    public void setFileType(FileType fileType) {
        putRaw("fileType", fileType == null ? null : fileType.name());
    }

    public void setMessage(String message) {
        putRaw("message", message);
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
