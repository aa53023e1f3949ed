/*
 * Mutable holder for a registration check result. Code, timestamp and validity default to 0, null
 * and false until the setters run.
 */
package login.model;

public class VerifyRegister {

    private int mCode;
    private String mTimestamp;
    private boolean mValid;

    public int getCode() {
        return mCode;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public boolean isValid() {
        return mValid;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setTimestamp(String timestamp) {
        mTimestamp = timestamp;
    }

    public void setValid(boolean valid) {
        mValid = valid;
    }
}
