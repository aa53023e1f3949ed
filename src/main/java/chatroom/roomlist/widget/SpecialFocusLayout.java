/*
 * Shows up to three user avatars stacked with overlap, horizontally or vertically. Sizes start as
 * dp defaults, are converted to pixels, then may be replaced by XML attributes, which are already
 * in pixels. setData copies the given list, sorts it by join time newest first and adds one avatar
 * view per kept entry, each offset from the top-left corner by avatarMargin times its index. Every
 * call to setData removes all previous avatar views first.
 */
package chatroom.roomlist.widget;

import app.gift.ImageLoader2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import chatroom.core.model.RoomSpecialFocusInfo;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpecialFocusLayout extends RelativeLayout {

    /**
     * The dp values here become pixels in initDefaults; with a size of 18 and a step of 12,
     * neighbouring avatars overlap by 6 dp.
     */
    private int avatarSize = 18;//dp
    private int avatarBorderWidth = 1;//dp
    private int avatarBorderColor = 0xffffffff;
    private int avatarMargin = 12;//dp
    /**
     * Matches LinearLayout.HORIZONTAL (0) and VERTICAL (1).
     */
    private int orientation = 0; // 0:horizontal  1:vertical

    private List<RoomSpecialFocusInfo> items;

    public SpecialFocusLayout(Context context) {
        this(context, null);
    }

    public SpecialFocusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialFocusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before reading the attributes, because the converted pixel values are the
        // fallbacks passed to the TypedArray.
        initDefaults(context);
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SpecialFocusLayout,
                    defStyleAttr, 0);
            orientation = typedArray.getInt(R.styleable.SpecialFocusLayout_orientation, 0);
            avatarSize = typedArray.getDimensionPixelSize(R.styleable.SpecialFocusLayout_avatar_size, avatarSize);
            avatarBorderWidth = typedArray.getDimensionPixelSize(R.styleable.SpecialFocusLayout_avatar_border_width,
                    avatarBorderWidth);
            avatarBorderColor = typedArray.getColor(R.styleable.SpecialFocusLayout_avatar_border_color, avatarBorderColor);
            avatarMargin = typedArray.getDimensionPixelSize(R.styleable.SpecialFocusLayout_avatar_margin, avatarMargin);
            typedArray.recycle();
        }

    }

    private void initDefaults(Context context) {
        avatarSize = ViewHelper.dp2px(context, avatarSize);
        avatarBorderWidth = ViewHelper.dp2px(context, avatarBorderWidth);
        avatarBorderColor = 0xffffffff;
        avatarMargin = ViewHelper.dp2px(context, avatarMargin);
        orientation = LinearLayout.HORIZONTAL;
        items = new ArrayList<>();
    }

    private View getItemView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_grid_room_list_special_focus_avatar, this, false);
    }

    /**
     * Every avatar is pinned to the top-left corner and shifted by a multiple of the margin, so
     * index 2 with a 12 dp margin sits 24 dp along. Views added later draw above earlier ones.
     */
    private void addAvatar(int userId, int index) {
        View avatarBox = getItemView();
        WebImageProxyView avatarView = avatarBox.findViewById(R.id.item_special_focus_avatar);
        ImageLoader2.getInstance().displayAvatar(userId, avatarView, "xxs");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        if (orientation == LinearLayout.VERTICAL) {
            params.topMargin = avatarMargin * index;
        } else {
            params.leftMargin = avatarMargin * index;
        }
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(ALIGN_PARENT_TOP);
        avatarBox.setLayoutParams(params);
        // The inflated item's background must be a GradientDrawable; padding it by the border
        // width lets the tinted background show as a ring around the image.
        GradientDrawable bkg = (GradientDrawable) avatarBox.getBackground();
        bkg.setColor(avatarBorderColor);
        avatarBox.setPadding(avatarBorderWidth, avatarBorderWidth, avatarBorderWidth, avatarBorderWidth);
        addView(avatarBox);
    }

    public void setData(List<RoomSpecialFocusInfo> infos) {
        removeAllViews();
        items.clear();
        items.addAll(infos);
        // Sorts in descending join time; equal times keep their input order because
        // Collections.sort is stable.
        Collections.sort(items, (current, next) -> {
            if (next.getJoinDT() > current.getJoinDT()) {
                return 1;
            } else if (next.getJoinDT() < current.getJoinDT()) {
                return -1;
            }
            return 0;
        });
        // Only the three newest are shown; an empty list adds no views.
        int size = items.size();
        if (size > 3) {
            size = 3;
        }
        for (int i = 0; i < size; i++) {
            addAvatar(items.get(i).getUserId(), i);
        }
    }

}
