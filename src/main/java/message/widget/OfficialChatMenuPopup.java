/*
 * Shows the official chat's action menu as a focusable popup list. The adapter holds only titles,
 * while menuItems keeps the OfficialChatMenu objects in the same order, so a tapped position maps
 * back to its item. A tap calls the listener and dismisses the popup only when both the item and
 * the listener are non-null. showAtAnchor places the popup above the anchor and uses the item
 * count to estimate its height.
 */
package message.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.configtable.model.OfficialChatMenu;

import java.util.ArrayList;
import java.util.List;

public class OfficialChatMenuPopup extends PopupWindow {
    private ListView listView;
    ArrayAdapter adapter;
    private OnMenuClickListener menuClickListener;
    private List menuItems;
    private Context context;

    public interface OnMenuClickListener {
        void onMenuClick(OfficialChatMenu menuItem);
    }

    public OfficialChatMenuPopup(Context context, int height) {
        super(context);
        this.context = context;
        initView(height);
    }

    public OfficialChatMenuPopup(Context context, List menuItems, int height) {
        this(context, height);
        setMenuItems(menuItems);
    }

    private void initView(int height) {
        View rootView = View.inflate(context, R.layout.view_official_action_menu, null);

        listView = rootView.findViewById(R.id.listView);
        // A fully transparent selector hides the default highlight on pressed rows.
        listView.setSelector(new ColorDrawable(Color.parseColor("#00000000")));

        // Each row is an item_official_chat_menu layout, and its menu_title text view receives the
        // title string.
        adapter = new ArrayAdapter<>(context, R.layout.item_official_chat_menu, R.id.menu_title);
        listView.setAdapter(adapter);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewHelper.disableOverScrollMode(listView);
        // Focusable plus outside-touchable lets a touch outside the popup or the back key dismiss
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
        super.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * The position indexes the list captured when setMenuItems last ran. Any exception, such as an
     * out-of-range position or an element that is not an OfficialChatMenu, is caught and printed,
     * so a bad tap does nothing.
     */
    private void onMenuItemClick(List menuItems, AdapterView<?> parent, View view, int position, long id) {
        try {
            OfficialChatMenu officialChatMenu = (OfficialChatMenu) menuItems.get(position);
            if (officialChatMenu != null && menuClickListener != null) {
                menuClickListener.onMenuClick(officialChatMenu);
                dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Every element must be an OfficialChatMenu or the cast loop throws, and a null list throws
     * NullPointerException. The titles replace the adapter contents, and the item click listener
     * is rebound to this list.
     */
    public void setMenuItems(List menuItems) {
        this.menuItems = menuItems;
        List<String> titles = new ArrayList<>();
        for (OfficialChatMenu officialChatMenu:(List<OfficialChatMenu>)menuItems){
            titles.add(officialChatMenu.getTitle());
        }
        adapter.clear();
        adapter.addAll(titles);
        listView.setOnItemClickListener((parent, view, position, id) -> onMenuItemClick(menuItems, parent, view, position, id));
    }

    public void setMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * setMenuItems must have run first, because the height estimate reads menuItems.size(). The
     * estimate counts 44dp per row, 0.75dp per gap between rows and 32dp extra, and the popup's
     * top is placed that far above the anchor's top. Example: if dp2px maps 1dp to 4px, three
     * items give 2*3 + 3*176 + 128 = 662px above the anchor.
     */
    public void showAtAnchor(View anchor, int type) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // Type 1 puts the left edge near the anchor's x, 10dp to the right in left-to-right
        // locales and 12dp to the left otherwise. Any other type centres the popup horizontally
        // with TOP gravity, and loc[0] then acts as an offset from the centre.
        if (type == 1) {
            showAtLocation(anchor, Gravity.NO_GRAVITY,
                    RtlUtils.isLTR() ? loc[0] + ViewHelper.dp2px(10.0f) : loc[0] - ViewHelper.dp2px(12.0f),
                    loc[1] - (menuItems.size() - 1)* ViewHelper.dp2px(0.75f) - menuItems.size() * ViewHelper.dp2px(44.0f) - ViewHelper.dp2px(32.0f));
        } else {
            showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, loc[0], loc[1]
                    - (menuItems.size() - 1)* ViewHelper.dp2px(0.75f) - menuItems.size() * ViewHelper.dp2px(44.0f) - ViewHelper.dp2px(32.0f));
        }
    }

}
