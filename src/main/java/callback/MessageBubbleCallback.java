package callback;

import cn.velmeria.common.torvedor.base.model.Callback;

/**
 * Bubble style load of one chat message: onResult records the message's sms id before the load,
 * so a result for a holder that has been rebound since can be told apart.
 */
public interface MessageBubbleCallback extends Callback<Object> {

    void onResult(long smsId);
}
