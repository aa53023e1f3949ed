package cn.velmeria.datastore;

public final class R {
    private R() {
        // No need to instantiate this class.
    }
}
