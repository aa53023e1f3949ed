/*
 * Popup with a single bind-phone button. When tapped, it allows sending in LoginManager2, runs the
 * popup's exit handling, and then sends message 40010012 through MessageProxy. The popup has
 * weight 1, task popup type 0, and does not show over the fly.
 */
package task.model;

import android.view.View;
import android.view.ViewGroup;

import pelnefen.LoginManager2;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import org.json.JSONObject;

public class BindPhoneModel extends TaskPopBaseModel {

    public BindPhoneModel() {
    }

    @Override
    protected boolean bindViewData(ViewGroup contentView) {

        contentView.findViewById(R.id.btn_bind_phone).setOnClickListener(v -> {
            // The sending flag is switched on before the exit and before the message, so it is
            // already set when the message is handled.
            LoginManager2.setSendingAllowed(true);
            onExitClick();
            MessageProxy.sendMessage(40010012);
        });
        return true;
    }

    @Override
    protected int getWeight() {
        return 1;
    }

    @Override
    protected boolean isShowOverFly() {
        return false;
    }

    @Override
    public int getTaskPopType() {
        return 0;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.pop_task_bind_phone;
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }
}
