/*
 * Edit screen for posting a link as a moment. newInstance packs the url, topic and image into the
 * arguments, and onCreate reads them back. onCreateView shows the topic as the title, with the
 * image, or a bundled app icon when none is given. The back key and onCancel ask for confirmation
 * before finishing the activity. onSend passes the entered text, the references and the
 * listener-supplied flags to MomentManager.sendLinkMoment, along with the stored url, topic and
 * image.
 */
package moment;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import app.moment2.MomentManager;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWAlertDialog;

import image.view.WebImageProxyView;

import java.util.List;

import moment.model.ReferInfo;

public class UrlMomentEditFragment extends BaseMomentEditFragment
{
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TOPIC = "extra_topic";
    public static final String EXTRA_IMG = "extra_img";

    private String mUrl;
    private String mTopic;
    private String mImg;

    public static UrlMomentEditFragment newInstance(String url, String topic, String img)
    {
        Bundle args = new Bundle();
        // Stored with putSerializable but read with getString in onCreate, which works because the
        // values are Strings.
        args.putSerializable(EXTRA_URL, url);
        args.putSerializable(EXTRA_TOPIC, topic);
        args.putSerializable(EXTRA_IMG, img);
        UrlMomentEditFragment fragment = new UrlMomentEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Assumes arguments are present, as newInstance sets them; getArguments() returning null
        // would throw here.
        mUrl = getArguments().getString(EXTRA_URL);
        mTopic = getArguments().getString(EXTRA_TOPIC);
        mImg = getArguments().getString(EXTRA_IMG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.ui_url_moment_edit, container, false);
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        tvTitle.setText(mTopic);
        WebImageProxyView imgLogo = root.findViewById(R.id.imgLogo);
        // A null or empty image falls back to the bundled large app icon.
        if (TextUtils.isEmpty(mImg))
        {
            ImageLoader2.getResourceLoader().loadResource(R.raw.app_icon_large, imgLogo);
        }
        else
        {
            WebImageManager.INSTANCE.getPresenter().display(Uri.parse(mImg), imgLogo, MomentManager.getDefaultDisplayOptions());
        }

        return root;
    }

    @Override
    protected boolean handleMessage(Message msg)
    {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is intercepted only on key down and only when canSend() is true; otherwise the base
        // class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && canSend())
        {
            onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCancel()
    {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.vst_string_moment_cancel_edit_tips);
        // The cancel button's listener does nothing, while confirm finishes the host activity if
        // the fragment is still attached.
        builder.setNegativeButton(R.string.common_cancel, (v, isCheckboxChecked) -> {});
        builder.setPositiveButton(R.string.vst_string_common_ok, (v, isCheckboxChecked) ->
        {
            Activity activity = getActivity();
            if (activity != null)
            {
                activity.finish();
            }
        });
        YWAlertDialog dialog = builder.create(false);
        dialog.show(getChildFragmentManager(), "alert_exit_moment_edit");
    }

    @Override
    public void onSend(String content, int contentType, List<ReferInfo> referInfoList, int resId, List<Integer> resIDs, int from)
    {
        // Each flag falls back to 0 when no edit listener is set.
        int commentType = getMomentEditListener() != null ? getMomentEditListener().getCommentType() : 0;
        int isForbidDownload = getMomentEditListener() != null ? getMomentEditListener().getIsForbidDownload() : 0;
        int isForbidForward = getMomentEditListener() != null ? getMomentEditListener().getIsForbidForward() : 0;
        MomentManager.sendLinkMoment(mTopic, mUrl, referInfoList, 0, content, mImg, from, commentType, isForbidDownload, isForbidForward);
    }
}
