/*
 * Lays out one seat as a large role view plus five small role views, inflated from a layout and
 * given a minimum size in dp. getRoleView maps a seat position to the matching view, and reset
 * clears all six.
 */
package call.matchgame.widget;

import app.avatar.RoleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

public class MatchGameSeatView extends RelativeLayout {
    private       BigRoleView         bigRoleView;
    private       LittleRoleView[]    littleRoleViews;
    /**
     * The order of these ids sets which small view answers positions 1 to 5 in getRoleView.
     */
    private final int[]               likeMeIds = new int[]{R.id.like_me_1, R.id.like_me_2, R.id.like_me_3, R.id.like_me_4, R.id.like_me_5};

    public MatchGameSeatView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_game_seat, this, true);
        setMinimumWidth(ViewHelper.dp2px(getContext(), 180.2f));
        setMinimumHeight(ViewHelper.dp2px(getContext(), 138f));
        bigRoleView = findViewById(R.id.role);
        littleRoleViews = new LittleRoleView[5];
        for (int i = 0; i < likeMeIds.length; i ++) {
            littleRoleViews[i] = findViewById(likeMeIds[i]);
        }
        // Lets child views draw past this layout's bounds instead of being clipped.
        setClipChildren(false);
        reset();
    }

    /**
     * Position 0 returns the large view, and 1 to 5 return littleRoleViews[position - 1]. Position
     * 3, for example, gives littleRoleViews[2]. Any other position returns null.
     */
    public RoleView getRoleView(int position) {
        if (position < 0 || position > 5) {
            return null;
        }
        if (position == 0) {
            return bigRoleView;
        }
        return littleRoleViews[position - 1];
    }

    public void reset() {
        bigRoleView.reset();
        for (LittleRoleView littleRoleView : littleRoleViews) {
            littleRoleView.reset();
        }
    }

    public MatchGameSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
}
