package wallet.model;

/**
 * Wraps a PhoneFeeProductInfo with a mutable selection flag; the product starts null and isSelect
 * false until the setters run.
 */
public final class PhoneFeeProductUIInfo {

    private PhoneFeeProductInfo product;
    private boolean isSelect;

    public final PhoneFeeProductInfo getProduct() {
        return product;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    public final void setProduct(PhoneFeeProductInfo product) {
        this.product = product;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
