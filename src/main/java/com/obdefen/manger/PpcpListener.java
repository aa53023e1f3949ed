package com.obdefen.manger;

/**
 * Receives what the native client sends back: a result code, the name of the reply or event
 * ("onLogout", "onQueryInitData", ...) and its JSON. Returns whether the data was handled.
 */
public interface PpcpListener {

    boolean onRecvData(int result, String func, String json);
}
