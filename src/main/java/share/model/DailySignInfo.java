/*
 * Immutable holder for a daily sign-in share: image URL, share title and sign id. The constructor
 * takes signId before shareTitle.
 */
package share.model;

public class DailySignInfo {

    private final String imageUrl;
    private final String shareTitle;
    private final String signId;

    public DailySignInfo(String imageUrl, String signId, String shareTitle) {
        this.imageUrl = imageUrl;
        this.signId = signId;
        this.shareTitle = shareTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSignId() {
        return signId;
    }

}
