/*
 * Named int position codes for ornaments: PREVIEW is 0, HEAD is 1.
 */
package ornament.model.beans;

/**
 * 文件描述：装扮常量接口
 *
 */
public interface OrnamentConstants {

    interface Position {
        int PREVIEW = 0;
        int HEAD = 1;
    }

}
