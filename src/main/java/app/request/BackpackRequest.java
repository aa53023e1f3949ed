/*
 * Builds the parameter map for a backpack product purchase and passes it to
 * PpcpBridge.requestWithMap under the request name buyBackpackProduct.
 */
package app.request;

import app.bridge.PpcpBridge;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BackpackRequest {

    public static final BackpackRequest INSTANCE = new BackpackRequest();

    private BackpackRequest() {
    }

    public static final void buyBackpackProduct(int productID, int getType, int getValue) {
        // LinkedHashMap keeps the keys in insertion order: product id, then get type, then get
        // value.
        Map params = new LinkedHashMap();
        params.put("_productID", productID);
        params.put("_getType", getType);
        params.put("_getValue", getValue);
        PpcpBridge.requestWithMap("buyBackpackProduct", params);
    }
}
