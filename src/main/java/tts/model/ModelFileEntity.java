/*
 * Data holder that Gson maps from JSON, describing a model file by country, a forceUpdate flag, a
 * version, and front and back pairs of file name, URL and MD5. Each SerializedName key equals its
 * field name, so renaming a field in Java keeps the JSON key unchanged. Accessors only read or
 * write the fields, with no checks.
 */
package tts.model;

import com.google.gson.annotations.SerializedName;

/**
 * 模型文件
 */
public class ModelFileEntity {

    @SerializedName("country")
    private String country;

    /**
     * When the key is absent from the JSON, this stays false.
     */
    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    @SerializedName("fileFront")
    private String fileFront;

    @SerializedName("fileBack")
    private String fileBack;

    @SerializedName("version")
    private String version;

    @SerializedName("urlFront")
    private String urlFront;

    @SerializedName("urlBack")
    private String urlBack;

    /**
     * Stored as given, with no format check on the MD5 text.
     */
    @SerializedName("md5Front")
    private String md5Front;

    @SerializedName("md5Back")
    private String md5Back;


    /**
     * Setters allow building the same data in code rather than only through Gson.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setUrlFront(String urlFront) {
        this.urlFront = urlFront;
    }

    public String getCountry() {
        return country;
    }

    public String getUrlFront() {
        return urlFront;
    }

    public String getFileFront() {
        return fileFront;
    }

    public void setMd5Back(String md5Back) {
        this.md5Back = md5Back;
    }

    public void setMd5Front(String md5Front) {
        this.md5Front = md5Front;
    }

    public String getMd5Back() {
        return md5Back;
    }

    public String getVersion() {
        return version;
    }

    public void setFileFront(String fileFront) {
        this.fileFront = fileFront;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getMd5Front() {
        return md5Front;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setFileBack(String fileBack) {
        this.fileBack = fileBack;
    }

    public String getUrlBack() {
        return urlBack;
    }

    public void setUrlBack(String urlBack) {
        this.urlBack = urlBack;
    }

    public String getFileBack() {
        return fileBack;
    }

    /**
     * Prints all nine fields under the prefix TTSModelFileEntity, not the class name; null fields
     * appear as null.
     */
    @Override
    public String toString() {
        return "TTSModelFileEntity{" +
                "country='" + country + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", fileFront='" + fileFront + '\'' +
                ", fileBack='" + fileBack + '\'' +
                ", version='" + version + '\'' +
                ", urlFront='" + urlFront + '\'' +
                ", urlBack='" + urlBack + '\'' +
                ", md5Front='" + md5Front + '\'' +
                ", md5Back='" + md5Back + '\'' +
                '}';
    }
}
