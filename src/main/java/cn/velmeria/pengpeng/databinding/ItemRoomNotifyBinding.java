/*
 * Wraps the item_room_notify layout in a typed holder with one field for each of its seven
 * required child views, so callers reach them without repeated lookups. inflate builds the view
 * tree from the layout resource and hands the root to bind. bind can also be called directly on a
 * root that already exists. bind resolves each child by ID and throws a NullPointerException
 * naming the first ID it cannot find, so a returned binding has every field set. getRoot returns
 * the same LinearLayout that bind received.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemRoomNotifyBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the passed view to LinearLayout, so the
     * layout's root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutButtons;

    @NonNull
    public final CircleWebImageProxyView leftIconAvatar;

    @NonNull
    public final TextView leftTextDate;

    @NonNull
    public final TextView leftTextDetail;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvBtnCancelRemind;

    @NonNull
    public final TextView tvBtnJoinRoom;

    /**
     * Private so instances come only from bind, which has already checked every argument for null.
     */
    private ItemRoomNotifyBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutButtons,
            @NonNull CircleWebImageProxyView leftIconAvatar,
            @NonNull TextView leftTextDate,
            @NonNull TextView leftTextDetail,
            @NonNull View line,
            @NonNull TextView tvBtnCancelRemind,
            @NonNull TextView tvBtnJoinRoom
    ) {
        this.rootView = rootView;
        this.layoutButtons = layoutButtons;
        this.leftIconAvatar = leftIconAvatar;
        this.leftTextDate = leftTextDate;
        this.leftTextDetail = leftTextDetail;
        this.line = line;
        this.tvBtnCancelRemind = tvBtnCancelRemind;
        this.tvBtnJoinRoom = tvBtnJoinRoom;
    }

    @NonNull
    public static ItemRoomNotifyBinding bind(@NonNull View rootView) {
        // id always holds the most recently looked-up ID, which lets the shared failure path below
        // report the exact view that was missing.
        int id = R.id.layout_buttons;

        // findChildViewById searches the root's descendants, not the root itself. Each nested
        // check runs only if the previous view was found, so the lookups stop at the first miss.
        LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
        if (layoutButtons != null) {

            id = R.id.left_icon_avatar;

            CircleWebImageProxyView leftIconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftIconAvatar != null) {

                id = R.id.left_text_date;

                TextView leftTextDate = ViewBindings.findChildViewById(rootView, id);
                if (leftTextDate != null) {

                    id = R.id.left_text_detail;

                    TextView leftTextDetail = ViewBindings.findChildViewById(rootView, id);
                    if (leftTextDetail != null) {

                        id = R.id.line;

                        View line = ViewBindings.findChildViewById(rootView, id);
                        if (line != null) {

                            id = R.id.tv_btn_cancel_remind;

                            TextView tvBtnCancelRemind = ViewBindings.findChildViewById(rootView, id);
                            if (tvBtnCancelRemind != null) {

                                id = R.id.tv_btn_join_room;

                                TextView tvBtnJoinRoom = ViewBindings.findChildViewById(rootView, id);
                                if (tvBtnJoinRoom != null) {

                                    // Reached only when all seven lookups succeed. The cast throws
                                    // ClassCastException if the root is not a LinearLayout.
                                    return new ItemRoomNotifyBinding((LinearLayout) rootView, layoutButtons, leftIconAvatar, leftTextDate, leftTextDetail, line, tvBtnCancelRemind, tvBtnJoinRoom);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if layout_buttons and left_icon_avatar are found but left_text_date is not, id
        // still holds R.id.left_text_date, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRoomNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params suited to it. Attaching is
        // left false here and is done by hand below.
        View rootView = inflater.inflate(R.layout.item_room_notify, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(rootView);
        }

        return ItemRoomNotifyBinding.bind(rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
