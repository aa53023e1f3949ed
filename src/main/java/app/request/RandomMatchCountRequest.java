/*
 * Sends the parameterless queryRandomMatchCount request, the same request name
 * RandomCallRequest.queryRandomMatchCount sends.
 */
package app.request;

import app.bridge.PpcpBridge;

public abstract class RandomMatchCountRequest {
    public static void queryRandomMatchCount(){
        PpcpBridge.requestWithMap("queryRandomMatchCount", null);
    }
}
