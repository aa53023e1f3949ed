/*
 * Static checks on integer result codes: 0 means success, and one fixed code is flagged for
 * special handling.
 */
package farm2;

/**
 * 错误码定义
 */
public abstract class ErrorCodes {

    /**
     * 是否是成功码
     */
    public static final boolean isOk(int code) {
        return code == 0;
    }

    /**
     * 是否是需要特殊处理的错误码
     */
    public static final boolean isSpecialCode(int code) {
        return code == 1020037;
    }
}
