/*
 * Lazily builds and keeps one HttpProxyCacheServer for video caching, reached through a single
 * instance created by InstanceHolder.
 */
package app.moment;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

import app.analytics.CachePaths;
import app.context.AppContext;

import logging.Logger2;

public class VideoProxyManager {

    public static VideoProxyManager getInstance(){
        return VideoProxyManager.InstanceHolder.get();
    }

    private HttpProxyCacheServer proxy;

    public HttpProxyCacheServer getProxy(){
        // Built on the first call only; later calls return the same server. The cache directory is
        // created if it is missing, and the mkdirs result is only logged, so a failure there does
        // not stop the build.
        if(proxy==null){
            File videoCacheDir = new File(CachePaths.getVideoCacheDir());
            if(!videoCacheDir.exists()){
                boolean created = videoCacheDir.mkdirs();
                Logger2.log("VideoCacheProxy","create video cache dir is success "+created );
            }
            HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(AppContext.getApplication().getApplicationContext());

            // Caps the cache at 1073741824 bytes (1 GiB).
            builder.maxCacheSize(1073741824L).cacheDirectory(videoCacheDir);
            proxy = builder.build();

        }
        return proxy;
    }

    private static abstract class InstanceHolder{

        private static final VideoProxyManager instance = new VideoProxyManager();

        static VideoProxyManager get(){
            return instance;
        }
    }

    private VideoProxyManager(){

    }

}
