/*
 * Shows a popup menu of actions, laid out as a four-column grid, next to an anchor view. The
 * constructor inflates the menu layout, makes the window focusable and dismissable by outside
 * touches, and fills the grid once from the item list. showNearAnchor measures the content, picks
 * a screen position inside the anchor's visible window frame and shows the popup there. Clicking a
 * filled cell dismisses the popup and runs that item's action, and every dismissal runs the
 * optional callback.
 */
package common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.List;

public class MessageMenuPopup extends PopupWindow {

    private final Context context;
    private final GridLayout gridLayout;
    private final View menuView;
    private final Runnable dismissCallback;

    public MessageMenuPopup(Context context, List<MenuItem> items, Runnable dismissCallback) {
        super(context);
        this.context = context;
        this.dismissCallback = dismissCallback;
        menuView = LayoutInflater.from(context).inflate(R.layout.view_message_menu_popup, null, false);
        gridLayout = menuView.findViewById(R.id.message_menu_grid);

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // With clipping off, the window is placed at exactly the coordinates that showNearAnchor
        // clamps itself.
        setClippingEnabled(false);
        // Runs for every dismissal, including outside touches and item clicks.
        setOnDismissListener(this::notifyDismissed);

        populateMenu(items);
    }

    private void populateMenu(List<MenuItem> items) {
        gridLayout.removeAllViews();
        int columnCount = 4;
        int itemCount = items.size();
        // Example: 6 items give 2 rows and 8 cells, with the last 2 left blank. 3 items give 1 row
        // and, through the check below, only 3 cells. 0 items give 1 row and no cells.
        int rowCount = Math.max(1, (int) Math.ceil(itemCount / (float) columnCount));
        int totalCells = rowCount * columnCount;

        gridLayout.setRowCount(rowCount);
        // 不足一行时只生成实际数量的格子
        if (itemCount < columnCount) {
            totalCells = itemCount;
        }

        // This always equals itemCount, because totalCells is either itemCount or larger; any
        // cells past it are blank padding.
        int displayCount = Math.min(itemCount, totalCells);
        for (int i = 0; i < totalCells; i++) {
            MenuItem item = i < displayCount ? items.get(i) : null;
            View cell = LayoutInflater.from(context).inflate(R.layout.item_message_menu_action, gridLayout, false);
            ImageView icon = cell.findViewById(R.id.message_menu_icon);
            TextView title = cell.findViewById(R.id.message_menu_title);
            View rightDivider = cell.findViewById(R.id.message_menu_right_divider);
            View bottomDivider = cell.findViewById(R.id.message_menu_bottom_divider);

            if (item != null) {
                title.setText(item.title);
            } else {
                // Blank cells keep their place in the grid but show nothing.
                title.setVisibility(View.INVISIBLE);
                icon.setVisibility(View.INVISIBLE);
            }
            // An icon resource of 0 means no icon; the cell still keeps the icon's space.
            if (item != null && item.iconRes != 0) {
                icon.setImageResource(item.iconRes);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }

            int column = i % columnCount;
            int row = i / columnCount;

            // Dividers are hidden on the fourth column and on the last row, so only the inner
            // borders show.
            rightDivider.setVisibility(column == columnCount - 1 ? View.GONE : View.VISIBLE);
            bottomDivider.setVisibility(row == rowCount - 1 ? View.GONE : View.VISIBLE);

            if (item != null) {
                cell.setOnClickListener(clicked -> onItemClicked(item, clicked));
            } else {
                // Blank cells get no listener and do not react to clicks.
                cell.setClickable(false);
            }

            gridLayout.addView(cell);
        }
    }

    private void onItemClicked(MenuItem item, View cell) {
        dismiss();
        item.action.run();
    }

    private void notifyDismissed() {
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    public void showNearAnchor(View anchor) {
        // Unspecified specs give the menu its natural size, which is needed to choose a position
        // before the popup is shown.
        menuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = menuView.getMeasuredWidth();
        int height = menuView.getMeasuredHeight();

        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        Rect windowFrame = new Rect();
        anchor.getWindowVisibleDisplayFrame(windowFrame);

        int margin = ViewHelper.dp2px(anchor.getContext(), 8.0F);
        int spacing = ViewHelper.dp2px(anchor.getContext(), 6.0F);

        int anchorCenterX = anchorLocation[0] + anchor.getWidth() / 2;
        // If the anchor's centre is left of the frame's centre, the menu's left edge lines up with
        // the anchor; otherwise their right edges line up. The result is then clamped 8 dp inside
        // the frame. Example: frame 0–1000 px, menu 400 px, margin 24 px, anchor at 700 with width
        // 200: the centre 800 > 500 gives 500, which lies within 24–576.
        int preferredX = anchorCenterX <= windowFrame.centerX()
                ? anchorLocation[0]
                : anchorLocation[0] + anchor.getWidth() - width;
        int x = Math.max(windowFrame.left + margin, Math.min(preferredX, windowFrame.right - width - margin));

        int above = anchorLocation[1] - height - spacing;
        int below = anchorLocation[1] + anchor.getHeight() + spacing;
        int y;
        // The popup goes above the anchor with a 6 dp gap if that fits, otherwise below if it
        // stays above the frame bottom. Failing both, it is pinned near the bottom while staying
        // at least the margin below the frame top.
        if (above >= windowFrame.top) {
            y = above;
        } else if (below + height <= windowFrame.bottom) {
            y = below;
        } else {
            y = Math.max(windowFrame.top + margin, windowFrame.bottom - height - margin);
        }

        showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, x, y);
    }

    /**
     * One menu entry: an iconRes of 0 shows no icon, and action runs after the popup is dismissed
     * by a click.
     */
    public static class MenuItem {
        public final CharSequence title;
        public final int iconRes;
        public final Runnable action;

        public MenuItem(CharSequence title, int iconRes, Runnable action) {
            this.title = title;
            this.iconRes = iconRes;
            this.action = action;
        }
    }
}
