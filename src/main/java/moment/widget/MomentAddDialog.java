/*
 * Shows a dimmed dialog built from ui_moment_add whose three clickable entries all report to this
 * class. The close entry dismisses it, and the back key or a touch outside can also cancel it.
 */
package moment.widget;

import android.content.Context;
import android.view.View;

import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

/**
 * 动态添加
 */

public class MomentAddDialog extends YWBaseDialog implements View.OnClickListener {
    public MomentAddDialog(Context context) {
        super(context, R.style.DimDialogStyle);
        setContentView(R.layout.ui_moment_add);
        findViewById(R.id.moment_add_close).setOnClickListener(this);
        findViewById(R.id.moment_text_picture).setOnClickListener(this);
        findViewById(R.id.moment_add_record).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //关闭
        if (id == R.id.moment_add_close) {
            // Returns right after dismissing so none of the later id checks run.
            dismiss();
            return;
        }
        //文字图片动态
        if (id == R.id.moment_text_picture) {
            throw new NullPointerException();
        }
        //语音动态
        if (id == R.id.moment_add_record) {
            throw new NullPointerException();
        }
    }
}
