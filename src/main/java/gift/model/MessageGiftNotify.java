/*
 * Mutable serializable holder for one gift event: giver and receiver ids and names, product id,
 * type, a notify flag, the product's point, coin and charm values, and an int receive time. Only
 * the implicit no-argument constructor exists, so every field starts at 0 or null and is filled
 * only through setters. Getters return stored values unchanged, with no checks or derived results.
 */
package gift.model;

import java.io.Serializable;

public class MessageGiftNotify implements Serializable {

	/**
	 * Fixed serial version lets older serialized instances load after compatible field changes;
	 * changing it makes those stored instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int mGiverId;
	private int mProductId;
	private int mType;
	private int mNotifyFlag;
	private int mProductPoint;
	private int mProductCoin;
	private int mProductCharm;

	/**
	 * Both names are null until their setters run.
	 */
	private String mGiverName;

	private String mReceiveName;
	private int mReceiverId;
	private int mReceiveDT;

	public int getGiverId() {
		return mGiverId;
	}

	public String getGiverName() {
		return mGiverName;
	}

	public int getNotifyFlag() {
		return mNotifyFlag;
	}

	public int getProductCharm() {
		return mProductCharm;
	}

	public int getProductCoin() {
		return mProductCoin;
	}

	public int getProductId() {
		return mProductId;
	}

	public int getProductPoint() {
		return mProductPoint;
	}

	public int getReceiveDT() {
		return mReceiveDT;
	}

	public String getReceiveName() {
		return mReceiveName;
	}

	public int getReceiverId() {
		return mReceiverId;
	}

	public int getType() {
		return mType;
	}

	public void setGiverId(int giverId) {
		mGiverId = giverId;
	}

	public void setGiverName(String giverName) {
		mGiverName = giverName;
	}

	public void setNotifyFlag(int notifyFlag) {
		mNotifyFlag = notifyFlag;
	}

	public void setProductCharm(int productCharm) {
		mProductCharm = productCharm;
	}

	public void setProductCoin(int productCoin) {
		mProductCoin = productCoin;
	}

	public void setProductId(int productId) {
		mProductId = productId;
	}

	public void setProductPoint(int productPoint) {
		mProductPoint = productPoint;
	}

	public void setReceiveDT(int receiveDT) {
		mReceiveDT = receiveDT;
	}

	public void setReceiveName(String receiveName) {
		mReceiveName = receiveName;
	}

	public void setReceiverId(int receiverId) {
		mReceiverId = receiverId;
	}

	public void setType(int type) {
		mType = type;
	}
}
