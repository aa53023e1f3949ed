package share;

import toast.ToastUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LineShare extends ShareHandler {
	private String title, url;

	public LineShare(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected void onResult(Object obj) {
		StringBuilder builder = new StringBuilder();
		builder.append("line://msg/");
		builder.append("text/");
		try {
			// With a title the message is "title\nurl", encoded as one string; without one, only
			// the URL is sent.
			if (!TextUtils.isEmpty(title)){
				builder.append(URLEncoder.encode(title + "\n" + url, "UTF-8"));
			}else{
				builder.append(URLEncoder.encode(url, "UTF-8"));
			}
			Uri uri = Uri.parse(builder.toString());
			getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ActivityNotFoundException e) {
			ToastUtils.showResourceDefault(R.string.vst_string_line_not_installed);
		}
	}

	@Override
	public void sendContent(String title, String content, String imagePath, String url) {
		this.title = title;
		this.url = url;
	}
}
