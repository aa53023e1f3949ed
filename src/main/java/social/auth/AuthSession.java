/*
 * Holds the result of a social sign-in: user id, name, platform, login type and token.
 * FacebookAuth and GoogleAuth fill it in, then store it in SessionHolder.
 */
package social.auth;

public class AuthSession {

    private String userId;
    private String userName;
    private int platform;
    private int loginType;
    private String token;
    private String remark = "";

    public AuthSession(String userId, String userName) {
        // The two-argument constructor sets the platform to 1.
        this(userId, userName, 1);
    }

    public int getPlatform() {
        return platform;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Token and login type are not set here; callers set them afterwards through the setters.
     */
    public AuthSession(String userId, String userName, int platform) {
        this.userId = userId;
        this.userName = userName;
        this.platform = platform;
    }

}
