/*
 * A matching-animation view that inflates its layout and shows a mask picture. The picture is the
 * one from SingleMatchManager.getMaskData() when that is present, otherwise the picture of a
 * MaskData built with 2. It also reads the master card's gender type into a field when it is
 * built.
 */
package call.singlematch.widget;

import singlematch.SingleMatchManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import call.singlematch.model.MaskData;

import cn.velmeria.pengpeng.R;

import app.analytics.UserCardManager;

/**
 * 闪聊匹配动画视图
 */
public class SingleMatchingAnimView extends RelativeLayout {
    private ImageView haloView;
    private ImageView babyView;
    private int gender;

    public SingleMatchingAnimView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.single_matching_ainm_view, this);
        haloView = findViewById(R.id.single_match_halo);
        babyView = findViewById(R.id.single_match_baby);
        gender = UserCardManager.getMasterCard().getGenderType();
        // The null check and the use each call getMaskData() separately, and the picture comes
        // from the second call.
        if (SingleMatchManager.getMaskData() != null) {
            MaskData maskData = SingleMatchManager.getMaskData();
            babyView.setImageResource(maskData.getPicResId());
        } else {
            MaskData maskData = new MaskData(2);
            babyView.setImageResource(maskData.getPicResId());
        }
    }
}
