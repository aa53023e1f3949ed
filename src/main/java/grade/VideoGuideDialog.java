package grade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

/**
 * A full-screen guide: shows the given guide layout over the screen until it is tapped.
 */
public class VideoGuideDialog extends YWBaseDialog {

    private final int layoutRes;

    public VideoGuideDialog(Context context, @LayoutRes int layoutRes) {
        super(context, R.style.NoDimDialogStyle);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(layoutRes, null);
        setContentView(root);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // A tap anywhere on the guide closes it.
        root.setOnClickListener(v -> dismiss());
    }
}
