/*
 * A single invitation row. It inflates a layout with icon, title and arrow, shows the name and
 * icon of the ShareModel it is given, and hands that model to the registered listener when the row
 * is tapped. Both the model and the listener should be set before the row can be tapped, since the
 * tap handler uses them directly.
 */
package chatroom.invite.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.widget.RoundImageButton;

import share.model.ShareModel;

public class RoomInviteView extends RelativeLayout {

    private RoundImageButton shareIcon;
    private TextView shareTitle;
    private ImageView arrow;
    private ShareModel model;
    private InviteClickListener clickInviteListener;

    public RoomInviteView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_room_invite, this);
        shareIcon = findViewById(R.id.share_icon);
        shareTitle = findViewById(R.id.share_title);
        arrow = findViewById(R.id.arrow);
        // The click is bound on the whole row, so a tap on icon, title or arrow all lead to the
        // same listener call.
        setOnClickListener(v -> onRootClick(v));
    }

    private void onRootClick(View view) {
        clickInviteListener.onInviteClick(model);
    }

    public ImageView getArrow() {
        return arrow;
    }

    public ShareModel getModel() {
        return model;
    }

    public TextView getTitle() {
        return shareTitle;
    }

    public void setClickInvite(InviteClickListener inviteClickListener) {
        clickInviteListener = inviteClickListener;
    }

    /**
     * Expects a non-null model. The title and icon are refreshed immediately from it.
     */
    public void setModel(ShareModel model) {
        this.model = model;
        shareTitle.setText(model.getName());
        model.getIconOptions();
        shareIcon.setIcon(model.getIconRes());
    }

    public interface InviteClickListener {

        void onInviteClick(ShareModel model);

    }
}
