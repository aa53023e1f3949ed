package threadpool;

import cn.velmeria.common.torvedor.thread.ThreadPoolBase;
import cn.velmeria.common.torvedor.thread.YwThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pool of the icon workers (bubble, ornament and seat icons): two threads, so decoding icons
 * neither blocks nor floods the other background work. Registered with Dispatcher at start.
 */
public class IconDispatchKey extends ThreadPoolBase {

    @Override
    protected ExecutorService createExecutorService() {
        return Executors.newFixedThreadPool(2, new YwThreadFactory("YwIconThreadPool"));
    }
}
