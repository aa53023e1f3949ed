/*
 * Groups the integer error codes for uploading or reading a moment as constant fields of an
 * annotation type, read as Constants.MomentError.X. All values are negative and not contiguous.
 */
package moment.model;

public class Constants {
    /** 上传时刻错误 */
    public @interface MomentError {
        int MOMENT_IS_BLOCKING = -1;                                    // 该文字敏感、无法通过审核
        int MOMENT_NOT_EXISTS = -2;                                     // 时刻已删除或不存在
        int MOMENT_NO_PERMISSION = -3;                                  // 抱歉, 您还没有权限
        int MOMENT_ATTACH_NOT_EXISTS = -4;                              // 时刻附件找不到错误

        int MOMENT_IS_PRIVATE = -121;                                   // 时刻为私密, 不能访问

        int MOMENT_PARAM_ERROR = -103;                                  // 接口传入参数不完整错误
    }
}
