package tts.model;

/**
 * 模型文件
 */
public class ModelVoiceFile {

    public String voiceName;

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 结束时间
     */
    public long endTime;

    public String dataPath;

    public String md5;

    public int weight;

    public String url;

    public long fileSize;

    /**
     * url and fileSize are not set here and stay null and 0 until their setters run.
     */
    public ModelVoiceFile(String voiceName, long startTime, long endTime, String dataPath,
                          String md5, int weight) {
        this.voiceName = voiceName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataPath = dataPath;
        this.weight = weight;
        this.md5 = md5;
    }

    /**
     * Two instances are equal whenever their dataPath matches, regardless of voice name, md5 or
     * times; dataPath must be non-null or this throws NullPointerException. hashCode is derived
     * from dataPath, so equal objects land in the same hash bucket.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ModelVoiceFile) {
            ModelVoiceFile temp = (ModelVoiceFile) obj;
            return dataPath.equals(temp.dataPath);
        } else {
            // Non-ModelVoiceFile arguments, including null, fall back to identity comparison and
            // return false.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return dataPath == null ? 0 : dataPath.hashCode();
    }

    @Override
    public String toString() {
        return "TTSModelFileEntity{" +
                "voiceName='" + voiceName + '\'' +
                ", dataPath='" + dataPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
