/*
 * Read-only view of item id, item sub id, product id and product type.
 */
package gift.model;

public interface IGiftNotify {
	public int getItemId();
	public int getProductId();
	public int getItemSubId();

    public int getProductType();
}
