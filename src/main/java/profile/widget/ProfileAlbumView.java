/*
 * A single album tile on a profile. The constructor inflates the album item layout and caches its
 * image, date text and two icons, and bind then fills them from one ProfileAlbumInfo. bind sets
 * the formatted commit time, picks the type icon from the moment type, toggles the pinned icon and
 * loads the attachment image through the attach loader. Views are looked up only once, so bind can
 * be called again on the same tile.
 */
package profile.widget;

import app.gift.ImageLoader2;

import app.moment2.MomentHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import profile.model.ProfileAlbumInfo;

public class ProfileAlbumView extends LinearLayout {

    WebImageProxyView albumImage;
    TextView dateText;
    private final ImageView typeIcon;
    private final ImageView topIcon;

    public ProfileAlbumView(Context context) {
        this(context, null);
    }

    public ProfileAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_profile_album, this);
        albumImage = findViewById(R.id.publish_album);
        dateText = findViewById(R.id.publish_duration);
        typeIcon = findViewById(R.id.iv_pushlish_icon);
        topIcon = findViewById(R.id.iv_moment_top_icon);

    }


    public void bind(ProfileAlbumInfo albumInfo) {
        dateText.setText(MomentHelper.formatMomentTime(getContext(), albumInfo.getCommitDt(), true, false));
        // Types 2 and 3 get the record icon, and 6 and 10 the video icon. Any other type clears
        // typeIcon here.
        if (albumInfo.getMomentType() == 2 || albumInfo.getMomentType() == 3) {
            typeIcon.setImageResource(R.drawable.icon_moment_hot_type_record);
        } else if (albumInfo.getMomentType() == 10 || albumInfo.getMomentType() == 6) {
            typeIcon.setImageResource(R.drawable.icon_moment_hot_type_video);
        } else {
            typeIcon.setImageDrawable(null);
        }
        // A pinned entry shows the top icon; otherwise it is GONE so it takes no space, which also
        // resets a tile that was bound before.
        topIcon.setVisibility(albumInfo.getIsTop() ? View.VISIBLE : View.GONE);
        topIcon.setImageResource(R.drawable.icon_moment_top);

        // Round params go on the view before displayAttach so the loaded image uses them.
        albumImage.setRoundParams(ImageLoader2.attachLoader().getRoundParams());
        ImageLoader2.attachLoader().displayAttach(albumInfo.getAttachInfo(), albumImage, ImageLoader2.attachLoader().getDisplayOptions());
    }

}
