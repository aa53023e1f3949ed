/*
 * Plain holder of invitation page data: the code, two image URLs, condition tips, an image id and
 * a short URL.
 */
package invitation.model.bean;

public class InvitationPageInfo {
    public String invitationCode;
    public String img;
    public String img2;
    public String conditionTips;
    public String imgId;
    public String shortUrl;
}
