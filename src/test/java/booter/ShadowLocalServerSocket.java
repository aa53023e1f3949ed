package booter;

import android.net.LocalServerSocket;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's local sockets: Robolectric has no native LocalSocketImpl, so every LocalServerSocket fails to bind
 * there, and cn.velmeria.lmkit.protect.VirtualApkChecker (which binds one named after the app to find a second
 * copy of the app running) takes every host for a cloning app. Here a name binds once per process, as in the
 * abstract socket namespace of a device; binding a taken name fails as it does there.
 */
@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {

    private static final Set<String> BOUND = ConcurrentHashMap.newKeySet();

    private String name;

    @Implementation
    protected void __constructor__(String name) throws IOException {
        if (!BOUND.add(name)) {
            throw new IOException("Address already in use");
        }
        this.name = name;
    }

    @Implementation
    protected void close() {
        BOUND.remove(name);
    }

    @Resetter
    public static void reset() {
        BOUND.clear();
    }
}
