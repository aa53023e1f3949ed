/*
 * Shows a full-screen guide over a no-dim style: the window fills its parent both ways, the
 * navigation bar hides in sticky immersive mode, and a tap on the root layout dismisses it.
 */
package cn.velmeria.withu.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

public class WithuGuideDialog extends YWBaseDialog {

    public WithuGuideDialog(Context context) {
        super(context, R.style.NoDimDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withu_guide_layout);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Changes to the params object reach the window only once they are written back here.
        getWindow().setAttributes(params);
        findViewById(R.id.withu_guide_layout_id).setOnClickListener(v -> dismiss());
    }
}
