package cn.velmeria.rvadapter;

public final class R {
    private R() {
    }
}
