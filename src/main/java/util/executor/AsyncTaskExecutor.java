/*
 * Runs Runnables on one shared static thread pool.
 */
package util.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncTaskExecutor {
	private static ExecutorService executor;

	static {
		int num = Runtime.getRuntime().availableProcessors();
		// With 4 processors there are 4 core and 9 maximum threads. The SynchronousQueue holds no
		// tasks, so execute throws when all threads are busy; runTask catches and prints that
		// error, and the task does not run.
		executor = new ThreadPoolExecutor(num, num * 2 + 1,20, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
	}

	public static void runTask(Runnable mRunnable) {
		try {
			executor.execute(mRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
