/*
 * Dialog with the dimmed style that shows visitor entries for a given level inside a container and
 * has one button that starts BuyCoinActUI and then dismisses the dialog.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import privilege.view.VisitorBeans;
import privilege.view.VisitorListAdapter;

import shop.BuyCoinActUI;

public class VisitorPermissionDialog extends YWBaseDialog{

    public VisitorPermissionDialog(Context context, int level) {
        super(context, R.style.DimDialogStyle);
        setContentView(R.layout.dialog_visitor_permission);
        LinearLayout mContainer = findViewById(R.id.container);
        Button mBt = findViewById(R.id.bt);
        mBt.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The activity is started from the dialog's own context, and the dialog is
                // dismissed only after the start has been requested.
                BuyCoinActUI.startActivity(getContext());
                dismiss();
            }
        });
        // Visitor entries come from VisitorBeans.buildVisitorBeans for the given level, and the
        // adapter receives the container view it fills.
        VisitorListAdapter mVisitorListAdapter = new VisitorListAdapter(context, mContainer,
                VisitorBeans.buildVisitorBeans(context, level));
    }
}
