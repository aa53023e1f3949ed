/*
 * A mutable holder pairing a drawable resource id with a line of text for one visitor list entry.
 */
package privilege.model;

public class VisitorBean {

	private String mContent;
	private int mIconId;

	public VisitorBean(int iconId, String content) {
		this.mIconId = iconId;
		this.mContent = content;
	}

	public String getContent() {
		return mContent;
	}

	public int getIconId() {
		return mIconId;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public void setIconId(int iconId) {
		this.mIconId = iconId;
	}
}
