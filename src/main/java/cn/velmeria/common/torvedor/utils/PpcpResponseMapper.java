/*
 * Dispatches named responses, each an int result plus a string payload, to public static methods
 * found by reflection. register maps each method name to a ResponseObject, and initQuotas adds
 * per-name rate limits. invoke looks the name up, applies the limit and a result-51 check, then
 * calls the method. Void methods run on the executor given at registration and count as handled at
 * once, while others run on the caller's thread and return their Boolean. An unregistered name is
 * logged as missing and returns false.
 */
package cn.velmeria.common.torvedor.utils;

import toast.ToastUtils;

import android.text.TextUtils;

import cn.velmeria.common.torvedor.config.configtable.Quota;
import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.lmkit.utils.Combo3;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

import logging.Logger2;

public class PpcpResponseMapper {

    /**
     * Keyed by response name, each entry holds the window length in ms, the allowed count, and the
     * times of the last count calls, discarded ones included.
     */
    private static Map<String, Combo3<Integer, Integer, Deque<Long>>> sSecurityQueue = new HashMap<>();
    private static Queue<Combo3<String, Integer, String>> sDiscardQueue = new LinkedBlockingQueue<>(50);

    /**
     * A later register of the same name, even from another class, replaces the earlier entry.
     */
    private static Map<String, ResponseObject> sResponseMap = new HashMap<>();

    public static void initQuotas(List<Quota> quotas) {
        for (Quota quota : quotas) {
            // A name already present keeps its first quota, and later entries with that name are
            // ignored.
            if (!sSecurityQueue.containsKey(quota.getName())) {
                List<Long> times = new ArrayList<>();
                // Seeding count zero timestamps makes the first calls compare against time 0, so
                // they pass the window check.
                for (int i = 0; i < quota.getCount(); i++)
                    times.add(0L);
                Combo3<Integer, Integer, Deque<Long>> combo =
                        new Combo3<>(quota.getDuration(), quota.getCount(), new ArrayDeque<>(times));
                sSecurityQueue.put(quota.getName(), combo);
                if(DebugConfig.isEnabled())
                    Logger2.log("REG response quota: " + quota.getName() + ":" + quota.getCount() + ":" + quota.getDuration(), false);
            }
        }
    }

    public static boolean invoke(int result, String name, String json) {
        if (sResponseMap.containsKey(name)) {
            try {
                boolean canRespond = true;
                if (sSecurityQueue.containsKey(name)) {
                    Combo3<Integer, Integer, Deque<Long>> combo = sSecurityQueue.get(name);
                    Integer duration = combo.getV1();
                    Integer count = combo.getV2();
                    Deque<Long> times = combo.getV3();
                    // Example with count 3 and duration 1000: the deque is seeded [0,0,0]. Calls
                    // at 5000, 5100 and 5200 each compare with a 0 and pass, leaving
                    // [5000,5100,5200]. A call at 5300 compares with 5000, and since 300 < 1000 it
                    // is discarded.
                    times.addLast(System.currentTimeMillis());
                    // Discard when the last `count` calls all fell within `duration` ms
                    if(times.size() < count ||
                            times.getLast() - times.getFirst() >= duration) {

                    } else {
                        canRespond = false;
                        Logger2.info("DISCARD response method: " + name + ", json = " + json, false);
                    }
                    // Removing the oldest entry keeps the deque at count entries. With a count of
                    // 0 it holds only the new time, so the difference is 0 and any positive
                    // duration discards the call.
                    times.removeFirst();
                }
                // Result 51 shows the error toast for every name except the two video callbacks,
                // even if the quota discarded the call. An empty payload then returns false
                // without dispatch.
                if ((result == 51 &&
                        !(name.equals("onSelfPlayShortVideo") || name.equals("onSelfStopVideoDisplay")))) {
                    ToastUtils.showResourceDefault(R.string.chat_room_status_error_tip);
                    if (TextUtils.isEmpty(json)) {
                        return false;
                    }
                }
                // Short-circuits, so a discarded call never reaches the handler.
                return canRespond && sResponseMap.get(name).invoke(result, json);
            } catch (NoSuchMethodException | NullPointerException e) {
                // NoSuchMethodException comes from ResponseObject's per-call method lookup; both
                // caught types end in a false return.
                e.printStackTrace();
                Logger2.exception(e, "pengpeng", true);
            }
        } else {
            Logger2.info("MISS response method: " + name, false);
        }

        return false;
    }

    public static void register(Class<?> clazz, ExecutorService executorService) {
        // getMethods returns public methods only, including inherited ones.
        for (Method method : clazz.getMethods()) {
            int modifiers = method.getModifiers();
            if (Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers)) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Only the exact (int, String) parameter list qualifies. The return type is not
                // checked here but later decides sync or async dispatch.
                if (parameterTypes.length == 2 && parameterTypes[0] == int.class && parameterTypes[1] == String.class) {
                    String name = method.getName();
                    if(DebugConfig.isEnabled())
                        Logger2.debug("REG response method: " + clazz.getSimpleName() + "." + name, false);
                    sResponseMap.put(name, new ResponseObject(name, clazz, executorService));
                }
            }
        }
        if(DebugConfig.isEnabled())
            Logger2.log("--------------------------（#￣▽￣#） --------------------------", false);
    }

    /**
     * Stores only the name and class and looks the Method up again on every call.
     */
    private static class ResponseObject {

        private String mMethodName;
        private Class<?> mClass;
        private ExecutorService mExecutor;

        private static Class<?>[] sParameterTypes = new Class<?>[]{int.class, String.class};

        public ResponseObject(String methodName, Class<?> clazz, ExecutorService executor) {
            mMethodName = methodName;
            mClass = clazz;
            mExecutor = executor;
        }

        public boolean invoke(int result, String json) throws NoSuchMethodException {
            // A void method has no result to report, so it is queued and true is returned before
            // it runs.
            if (mClass.getMethod(mMethodName, sParameterTypes).getReturnType() == void.class) {
                invokeAsync(result, json);
                return true;
            } else {
                return invokeSync(result, json);
            }
        }

        public void invokeAsync(final int result, final String json) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final long begin = System.currentTimeMillis();
                        mClass.getMethod(mMethodName, sParameterTypes).invoke(null, result, json);
                        final long end = System.currentTimeMillis();
                        final long spent = end - begin;
                        if (spent > 200) {
                            Logger2.warn("handler response spent too much time: " + mMethodName + ", " + spent);
                        }
                    } catch (Exception e) {
                        // Reflection wraps handler exceptions, so getCause gives the handler's own
                        // exception. Nothing waits on this task, so the exception is logged and
                        // sent to Crashlytics.
                        Logger2.log("alu-test", "Line-152: " + mMethodName + " " + e.getCause());
                        Logger2.exception(e, "alu-test", true);
                        FirebaseCrashlytics.getInstance();
                        if (FirebaseCrashlytics.getInstance() != null)
                            FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });
        }

        public boolean invokeSync(int result, String json) {
            try {
                final long begin = System.currentTimeMillis();
                Object response = mClass.getMethod(mMethodName, sParameterTypes).invoke(null, result, json);
                final long end = System.currentTimeMillis();
                final long spent = end - begin;
                if (spent > 200) {
                    Logger2.warn("handler response spent too much time: " + mMethodName + ", " + spent);
                }
                // A null return fails unboxing and a non-Boolean one fails the cast, so both land
                // in the catch and give false.
                return (Boolean) response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
