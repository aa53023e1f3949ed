/*
 * Query options that can only be created through Builder. build() requires a product type and
 * allows includeSuspended only when that type is "subs". The package-private constructor then
 * reads both values from the builder through its static accessors into final fields, so a built
 * QueryParams never changes.
 */
package billing.client;

/**
 * 查询参数
 */
public final class QueryParams {
    
    private final String productType;
    private final boolean includeSuspended;

    /**
     * 创建新的Builder对象
     *
     * @return QueryParams.Builder对象
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 返回产品类型，必填。
     */
    public final String getProductType() {
        return productType;
    }

    /**
     * 是否需要包含暂停状态的商品。
     */
    public boolean isIncludeSuspended() {
        return includeSuspended;
    }



    /**
     * Reached only from build(), after validation has passed.
     */
    QueryParams(Builder builder) {
        this.productType = Builder.getProductType(builder);
        this.includeSuspended = Builder.isIncludeSuspended(builder);
    }




    /**
     * 构建QueryParams对象的辅助类
     */
    public static class Builder {

        private String productType;
        /**
         * Defaults to false, which passes validation for any product type.
         */
        private boolean includeSuspended = false;
        
        Builder() {
        }

        public QueryParams build() {
            // The null check comes first, so the later equals call cannot throw a
            // NullPointerException.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            // The match is exact and case-sensitive. For example, "inapp" with includeSuspended
            // true throws, while "subs" builds.
            if (includeSuspended && !productType.equals("subs")) {
                throw new IllegalArgumentException(
                        "includeSuspendedSubscriptions is only supported for subscription purchases");
            }
            return new QueryParams(this);
        }

        /**
         * 设置产品类型。 这是所有参数中的必填字段。
         */
        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        
        /**
         * Static accessors that let the QueryParams constructor read the builder's private fields.
         */
        static String getProductType(Builder builder) {
            return builder.productType;
        }
        
        static boolean isIncludeSuspended(Builder builder) {
            return builder.includeSuspended;
        }
        
        
    }
}
