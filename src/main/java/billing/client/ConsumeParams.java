/*
 * Holds a purchase token for a consume call. Instances come only from Builder, because the
 * constructor is private. build() rejects a missing token, and the private static setter is the
 * only path that writes the field.
 */
package billing.client;

/**
 * 消费参数包装类
 */
public final class ConsumeParams {

    private String purchaseToken;

    /**
     * 创建新的构建器
     *
     * @return 构建器实例
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    private ConsumeParams() {
    }

    /**
     * Static so the nested Builder can assign the private field on a fresh instance.
     */
    private static void setPurchaseToken(ConsumeParams params, String purchaseToken) {
        params.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * 构建ConsumeParams对象的辅助类
     */
    public final static class Builder {
        private String purchaseToken;

        Builder() {
        }

        public ConsumeParams build() {
            // Only null is rejected; an empty token string still builds.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams obj = new ConsumeParams();
            ConsumeParams.setPurchaseToken(obj, purchaseToken);
            return obj;
        }

        /**
         * 设置购买令牌，必填。
         */
        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

    }

}
