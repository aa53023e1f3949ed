/*
 * String keys and integer codes shared across the login module, including the request types for
 * verification codes. The values carry no behaviour of their own, so the same constant has to be
 * used wherever a key is written and wherever it is read.
 */
package login.model;

/**
 * 登录模块的所有常量
 */
public class Constants {

    /**
     * The account and its type travel under these two keys.
     */
    public final static String EXTRA_ACCOUNT = "extra_account";
    public final static String EXTRA_ACCOUNT_TYPE = "extra_account_type";
    // 请求验证码参数
    public final static String EXTRA_REQUEST_TYPE = "extra_request_type";
    /**
     * The phone number, its ISO and dialing country codes, the code's display form and the entered
     * code each have their own key.
     */
    public static final String EXTRA_PHONE_NUMBER = "extra_phone_number";
    public static final String EXTRA_ISO_COUNTRY_CODE = "extra_iso_country_code";
    public static final String EXTRA_COUNTRY_CODE = "extra_country_code";
    public static final String EXTRA_COUNTRY_CODE_EXPRESS = "extra_country_code_express";
    public static final String EXTRA_VERIFY_CODE = "extra_verify_code";

    /**
     * 验证码再次发送的时间
     */
    public static final int VERIFY_CODE_RESEND_TIME = 60000;

    /**
     * 请求验证码的类型
     */
    public static class RequestVerifyCodeType {
        /**
         * The types are distinct integers from 0 to 9, so any int field holding a request type,
         * such as VerifyCodeState.requestType, can tell them apart.
         */
        public static final int FOR_REGISTER = 0;       // 注册验证码
        public static final int FOR_CHANGE_PASSWORD = 1;
        public static final int FOR_CHG_BIND_PHONE = 2;
        public static final int FOR_CANCEL_PROTECTED = 3;
        public static final int FOR_SMS_LOGIN = 4;
        public static final int FOR_LOG_OFF = 5;
        public static final int FOR_THIRD_BIND = 6;     // 绑定手机的验证码
        public static final int FOR_BIND_PHONE = 7;     // 个人中心-手机保护申请绑定验证码
        public static final int FOR_LOGIN_BY_PASSWORD = 8;
        public static final int FOR_INVITE_BIND_PHONE = 9; //邀请绑定手机
    }

    /**
     * The annotation declares no members, retention or target here, so by itself it restricts no
     * values.
     */
    public @interface RequestVerifyCodeTypeDef {
    }

    /**
     * 选择国家区号的请求码
     */
    public static final int COUNTRY_CODE_REQUEST_CODE = 1000;
}
