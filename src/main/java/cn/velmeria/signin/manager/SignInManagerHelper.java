/*
 * Holds a single shared instance and declares no other members.
 */
package cn.velmeria.signin.manager;

public final class SignInManagerHelper {


    private SignInManagerHelper() {
    }

    public static final SignInManagerHelper INSTANCE = new SignInManagerHelper();

}
