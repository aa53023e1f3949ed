/*
 * Full-screen popup listing album folders through a FolderAdapter built on the same list it
 * receives. A row click is passed to the registered listener as the folder and its index. Showing
 * through the four-argument showAsDropDown plays a slide-in and fade-in on the content view.
 * dismiss plays the reverse and removes the window only when that animation ends. The listener is
 * optional; without it, clicks do nothing.
 */
package gallery.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.pengpeng.R;

import common.gallery.model.ImageFolder;

import java.util.List;

/**
 * 图片列表文件夹PopWindow
 */
public class FolderPopup extends PopupWindow {

    private ListView listView;
    private View contentView;

    private Context context;
    private List folders;
    private FolderAdapter folderAdapter;
    private OnFolderSelectListener folderSelectListener;

    /**
     * The constructor's list is shared with the adapter, so a clicked position indexes the same
     * folder the row displays.
     */
    public FolderPopup(Context context, List folders) {
        contentView = LayoutInflater.from(context).inflate(R.layout.ui_gallery, null);
        this.folders = folders;
        this.context = context;

        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null, fully transparent background lets the outside-touch setting take effect on
        // older platform levels.
        setBackgroundDrawable(new ColorDrawable(0));

        // initViews must run first, because bindListeners uses the listView it assigns.
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    private void initViews() {
        listView = contentView.findViewById(R.id.gallery_container);
        folderAdapter = new FolderAdapter(context, folders);
        listView.setAdapter(folderAdapter);
    }

    /**
     * Selecting a folder does not close the popup here; the listener decides what happens next.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (folderSelectListener != null) {
            folderSelectListener.onFolderSelected((ImageFolder) folders.get(position), position);
        }
    }

    /**
     * With RELATIVE_TO_SELF, height acts as a multiple of the content's own height. For example,
     * -1 starts the content one full height above its place and slides it down to 0 while alpha
     * goes from 0 to 1. Both run for 200 ms, and fillAfter keeps the final state.
     */
    public Animation createShowAnimation(Context context, int height) {
        AnimationSet animationSet;
        animationSet = new AnimationSet(context,null);
        animationSet.setFillAfter(true);

        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, height,
            Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);

        animationSet.addAnimation(animation);

        Animation animation2 = new AlphaAnimation(0, 1);
        animation2.setDuration(200);
        animationSet.addAnimation(animation2);

        return animationSet;
    }

    /**
     * The mirror of the show animation. With -1, the content moves from its place to one full
     * height above while fading from 1 to 0 over 200 ms. fillAfter keeps it hidden until the
     * window goes away.
     */
    public Animation createDismissAnimation(Context context, int height) {
        AnimationSet animationSet;
        animationSet = new AnimationSet(context,null);
        animationSet.setFillAfter(true);

        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, height);
        animation.setDuration(200);

        animationSet.addAnimation(animation);

        Animation animation2 = new AlphaAnimation(1, 0);
        animation2.setDuration(200);
        animationSet.addAnimation(animation2);

        return animationSet;
    }

    /**
     * The window stays attached while the animation plays, and super.dismiss runs only from
     * onAnimationEnd, about 200 ms later.
     */
    @Override
    public void dismiss() {
        Animation animation = createDismissAnimation(context, -1);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                FolderPopup.super.dismiss();
            }
        });

        this.getContentView().startAnimation(animation);
    }

    public FolderAdapter getFolderAdapter() {
        return folderAdapter;
    }

    public void setFolderSelectListener(OnFolderSelectListener folderSelectListener) {
        this.folderSelectListener = folderSelectListener;
    }

    public interface OnFolderSelectListener {
        void onFolderSelected(ImageFolder folder, int index);
    }

    /**
     * The animation starts after super has shown the window, so the content view is already
     * attached when it begins.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        getContentView().startAnimation(createShowAnimation(context, -1));
    }
}
