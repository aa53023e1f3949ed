/*
 * A checkable avatar tile for one recommended user. It inflates a layout, loads the user's avatar
 * into a rounded image, and flips its checked state on each click, showing that state as the
 * selected state of the check image. addToContainer is the entry point: it builds a tile already
 * checked, adds it to a horizontally centred LinearLayout with side margins, and records it in a
 * shared list. Later code reads that list to collect the chosen user ids.
 */
package recommend;

import app.gift.ImageLoader2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.List;

public class RecommendAvatarView extends RelativeLayout implements Checkable, View.OnClickListener {
    private boolean checked;
    private ImageView checkView;
    private Context context;
    /**
     * Caps the tiles per list. Once the list holds 4 tiles, addToContainer returns early, so a
     * fifth or later id is dropped without any signal.
     */
    private static int maxCount;
    private WebImageProxyView avatarView;
    private int userId;

    static {
        RecommendAvatarView.maxCount = 4;
    }

    /**
     * userId is assigned before initView because initView loads the avatar for that id.
     */
    public RecommendAvatarView(Context context, int userId) {
        super(context);
        this.userId = userId;
        this.context = context;
        this.initView();
        // This overrides the checked state that initView set, so a tile built directly starts
        // unchecked. addToContainer checks it again afterwards.
        this.setChecked(false);
    }

    public static void addToContainer(LinearLayout layoutRecommend, int userId, List recommendList) {
        // The || short-circuits, so recommendList is read only when the layout is non-null. A null
        // list with a real layout throws.
        if(layoutRecommend == null || recommendList.size() >= RecommendAvatarView.maxCount) {
            return;
        }

        layoutRecommend.setGravity(Gravity.CENTER_HORIZONTAL);
        RecommendAvatarView recommendView = new RecommendAvatarView(layoutRecommend.getContext(), userId);
        recommendView.setChecked(true);
        // 11dp left and right margins.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ViewHelper.dp2px(layoutRecommend.getContext(), 11f);
        params.setMargins(margin, 0, margin, 0);
        recommendView.setLayoutParams(params);
        layoutRecommend.addView(recommendView);
        recommendList.add(recommendView);
    }

    private void initView() {
        // Inflating with this as the parent makes the layout's views children of this tile. That
        // is why findViewById below can find them.
        LayoutInflater.from(this.context).inflate(R.layout.recomend_dialog, ((ViewGroup)this));
        ViewHelper.dp2px(this.context, 80f);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.avatarView = this.findViewById(R.id.avatar_recommend);
        this.avatarView.setRoundParams(new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(this.context, 3f)));
        ImageLoader2.getInstance().displayAvatar(this.userId, this.avatarView);
        this.checkView = this.findViewById(R.id.chk_recommend);
        this.setOnClickListener(this);
        this.setChecked(true);
    }

    public int getUserId() {
        return this.userId;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void onClick(View view) {
        this.toggle();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // checkView is set in initView, so calling this before initView has run would throw
        // NullPointerException.
        this.checkView.setSelected(checked);
    }

    public void toggle() {
        if(this.checked) {
            this.setChecked(false);
        }
        else {
            this.setChecked(true);
        }
    }
}
