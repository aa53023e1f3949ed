/*
 * A popup drop-down list of strings. The constructor inflates a layout holding a ListView backed
 * by an ArrayAdapter, and setItems fills that adapter and installs the click handler. A tap passes
 * the tapped string to the registered listener and closes the popup; with no listener set the tap
 * does nothing. The listener can be set before or after setItems, because the click handler looks
 * it up again on every tap.
 */
package chatroom.luckdraw.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.List;

public class LuckyActionMenu extends PopupWindow {
    private Context context;
    private ListView listView;
    ArrayAdapter adapter;
    private LuckyActionMenu.OnMenuItemClickListener listener;

    public LuckyActionMenu(Context context, int style) {
        super(context);
        this.context = context;
        setupView(style);
    }

    private LuckyActionMenu.OnMenuItemClickListener getListener() {
        return listener;
    }

    private void setupView(int style) {
        View view = View.inflate(context, R.layout.view_lucky_action_menu, null);
        listView = view.findViewById(R.id.listView);
        // A fully transparent selector hides the pressed highlight on rows.
        listView.setSelector(new ColorDrawable(Color.parseColor("#00000000")));
        // Each row is inflated from the item layout, and the item's toString is written into its
        // menu_title TextView.
        adapter = new ArrayAdapter(context, R.layout.item_lucky_chat_menu, R.id.menu_title);
        listView.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewHelper.disableOverScrollMode(listView);

        // Being focusable and outside-touchable lets a touch outside the popup dismiss it, and the
        // transparent background lets only the inflated layout show.
        setFocusable(true);
        setOutsideTouchable(true);
        super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        // Items are appended to whatever the adapter already holds; the click handler reads the
        // tapped position back from this same list and casts it to String, so a non-string element
        // throws ClassCastException, which the catch below logs.
        adapter.addAll(items);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                try {
                    if (getListener() != null) {
                        getListener().onItemSelected((String) items.get(position));
                        // The popup closes only after a listener has received the item.
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setListener(LuckyActionMenu.OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void showMenuBelow(View below) {
        showAsDropDown(below);
    }

    /**
     * Builds the menu and fills it in one step.
     */
    public LuckyActionMenu(Context context, List items, int style) {
        this(context, style);
        this.setItems(items);
    }

    public interface OnMenuItemClickListener {
        void onItemSelected(String item);
    }
}
