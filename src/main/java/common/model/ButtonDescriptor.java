/*
 * Serializable description of a button: a title, an int action type, and visible and clickable
 * switches fixed by the constructor. Afterwards only the title and the action type have setters;
 * this class declares the flag constants but never reads them.
 */
package common.model;

import java.io.Serializable;

public class ButtonDescriptor implements Serializable {

	/**
	 * A fixed serialVersionUID; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8181859730591498519L;
	
	/**
	 * 设置可点击的位标志
	 */
	public static final int CLICKABLE_FLAG = 1;
	/**
	 * 设置可见的位标志
	 */
	public static final int VISIBLE_FLAG = 1;
	/**
	 * 设置更新的位标
	 */
	public static final int UPDATE_FLAG = 2;
	/**
	 * 设置取消的位标志
	 */
	public static final int CANCEL_FLAG = 1;
	
	private String mButtonTitle;
	private int mActionType;
	private boolean mVisible;
	private boolean mClickble;
	
	public ButtonDescriptor(String title, int actionType, boolean visible, boolean clickble) {
		mButtonTitle = title;
		mActionType = actionType;
		mVisible = visible;
		mClickble = clickble;
	}
	
	public int getActionType() {
		return mActionType;
	}
	
	public String getTitle() {
		return mButtonTitle;
	}
	
	public boolean isClickble() {
		return mClickble;
	}
	
	public boolean isVisible() {
		return mVisible;
	}
	
	public void setActionType(int actionType) {
		mActionType = actionType;
	}
	
	public void setTitle(String title) {
		mButtonTitle = title;
	}
}
