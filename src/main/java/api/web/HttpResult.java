package api.web;

/**
 * Mutable outcome handed to ResultCallback. object and extraData are untyped; each API decides
 * what they hold, and callers cast to match.
 */
public class HttpResult {

    private Object object;

    private boolean success;

    /**
     * page and total stay 0 unless a caller sets them.
     */
    private int page = 0;
    private int total;
    private boolean end;

    private Object extraData;

    private boolean refresh;

    /**
     * Stays -1 until setCode is called.
     */
    private int code = -1;

    private int errorCode;

    private Object attachment;

    public HttpResult() {
    }

    public HttpResult(boolean success) {
        this.success = success;
    }

    public HttpResult(boolean success, Object object) {
        this.success = success;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getExtraData() {
        return extraData;
    }

    public Object getAttachment() {
        return attachment;
    }

    public int getPage() {
        return page;
    }

    public Object getObject() {
        return object;
    }

    public Object getObj() {
        return object;
    }

    public Object getData() {
        return object;
    }

    /**
     * The object cast to the type the caller expects.
     */
    @SuppressWarnings("unchecked")
    public <T> T obj() {
        return (T) object;
    }

    public <T> T getObjectValue() {
        return obj();
    }

    public int getTotal() {
        return total;
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isSuccess() {

        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public boolean isSucceed() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setObj(Object object) {
        this.object = object;
    }

    public void setData(Object object) {
        this.object = object;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Leaves out page, total and attachment.
     */
    @Override
    public String toString() {
        return "HttpResult{" +
                "mIsSuccess=" + success +
                ", mObject=" + object +
                ", mExtraData=" + extraData +
                ", mIsRefresh=" + refresh +
                ", mIsEnd=" + end +
                ", mCode=" + code +
                '}';
    }
}
