/*
 * Sends plain text to the default SMS app: sendContent builds the body once, and onResult wraps it
 * in an ACTION_SEND intent.
 */
package share;

import android.content.Intent;
import android.provider.Telephony;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

public class SmsShare extends ShareHandler {

	private String body = "";

	public SmsShare(FragmentActivity activity) {
		super(activity);
	}

	@Override
	public void onResult(Object context) {
		String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(activity);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, body);
		// With no default SMS app, the intent is not bound to a package, so Android picks any app
		// that accepts text.
		if (defaultSmsPackage != null) {
			intent.setPackage(defaultSmsPackage);
		}
		activity.startActivity(intent);
	}

	@Override
	public void sendContent(String title, String content, String imagePath, String url) {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(title)) {
			// Parts are joined with no separator: title "A", content "B" and url "u" give "#A#Bu".
			builder.append("#").append(title).append("#");
		}
		if (!TextUtils.isEmpty(content)) builder.append(content);
		if (!TextUtils.isEmpty(url)) builder.append(url);
		body = builder.toString();
	}

}
