/*
 * Fixed record of a verification-code request: the phone number, its time and its request type.
 */
package login.model;

public class VerifyCodeState {
    public final String phone;
    public final long lastTime;
    public final int requestType;

    public VerifyCodeState(String phone, long lastTime, int requestType) {
        this.phone = phone;
        this.lastTime = lastTime;
        this.requestType = requestType;
    }
}
