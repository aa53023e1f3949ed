package common.model;

/**
 * 
 * <p>描述: the curd base interface</p>
 */
public interface IYWBaseData {
	/**
	 * Fills this object from the given JSON text.
	 */
	void buildObjectByString(String jsonString);
	boolean isSuccess();
}
