/*
 * Plain mutable carrier of a code, an operation type and a URL string. It has no constructor
 * arguments, so each field stays 0 or null until its setter is called.
 */
package couple.model;

/**
 * CoupleUploadBgBean
 */
public class CoupleUploadBgBean {

    private int code;
    private int opType;
    private String urlInfo;

    public int getCode() {
        return code;
    }

    public int getOpType() {
        return opType;
    }

    public String getUrlInfo() {
        return urlInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public void setUrlInfo(String urlInfo) {
        this.urlInfo = urlInfo;
    }
}
