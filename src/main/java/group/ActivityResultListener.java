package group;

import android.content.Intent;

/**
 * Receives an activity result: the request code, the result code and the returned intent.
 */
public interface ActivityResultListener {

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
