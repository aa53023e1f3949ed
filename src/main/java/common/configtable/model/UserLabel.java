/*
 * Label with an id, a name, a category and an order. Natural ordering compares the order alone, so
 * sorting puts smaller orders first and labels with equal order compare as equal whatever their
 * ids.
 */
package common.configtable.model;

public class UserLabel implements Comparable<UserLabel> {
	private String mLabelId;
	private String mLabelName;
	private UserLabelCategory mCategory;
	private int mOrder;

	public UserLabel(String labelId, String labelName, int order,
			UserLabelCategory category) {
		mLabelId = labelId;
		mLabelName = labelName;
		mCategory = category;
		mOrder = order;
	}

	public UserLabelCategory getCategory() {
		return mCategory;
	}

	public String getLabelId() {
		return mLabelId;
	}

	public String getLabelName() {
		return mLabelName;
	}

	@Override
	public int compareTo(UserLabel another) {
		return Integer.compare(mOrder, another.mOrder);
	}

}
