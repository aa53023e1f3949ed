/*
 * Mutable holder for an intro text, an update log, a numeric version, a link and an int validity
 * value. Fields start as null or 0 and pass through plain accessors; no parsing or checking
 * happens here.
 */
package common.model;

public class ExperienceVersion {
    private String mExperienceIntro;
    private String mUpdLog;
    private long mUpdVer;
    private String mUrl;
    private int mValid;
    
    public String getExperienceIntro() {
        return mExperienceIntro;
    }
    
    public String getUpdLog() {
        return mUpdLog;
    }
    
    public long getUpdVer() {
        return mUpdVer;
    }
    
    public String getUrl() {
        return mUrl;
    }
    
    /**
     * The validity value is an int, not a boolean, and this class gives no meaning to its values.
     */
    public int getValid() {
        return mValid;
    }
    
    public void setExperienceIntro(String mExperienceIntro) {
        this.mExperienceIntro = mExperienceIntro;
    }
    
    public void setUpdLog(String mUpdLog) {
        this.mUpdLog = mUpdLog;
    }
    
    public void setUpdVer(long mUpdVer) {
        this.mUpdVer = mUpdVer;
    }
    
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }
    
    public void setValid(int mValid) {
        this.mValid = mValid;
    }
}
