package cn.velmeria.lmkit.network.http.model;

/**
 * Told how far a transfer has come: current of total bytes (total is -1 when unknown).
 */
public interface OnProgressChangeListener {

    void onProgressChanged(long current, long total);
}
