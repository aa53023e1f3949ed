/*
 * Pairs a reason code with its description, both fixed at construction, so a code carried in a
 * notification can be mapped to readable text.
 */
package common.configtable.model;

public class TradeReason {
    private int mReasonCode;                // 属性变化原因的id，用于出现在通知中，在这里查找原因描述
	private String mReasonDescription;      // 原因描述
    
    public TradeReason(int reasonCode, String reasonDescription) {
        mReasonCode = reasonCode;
        mReasonDescription = reasonDescription;
    }

	public int getReasonCode() {
		return mReasonCode;
	}

	public String getReasonDescription() {
		return mReasonDescription;
	}

}
