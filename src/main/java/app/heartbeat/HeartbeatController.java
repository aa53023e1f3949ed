/*
 * Stores and reports heartbeats. flush writes a heartbeat stamped with the current time and the
 * i_2 value into HeartbeatStorage. getHeartbeatFlag says whether a global heartbeat is due and
 * records it if so. getHeartbeatInfo drains every stored record into gzip-compressed, URL-safe
 * Base64 JSON. Each of these three methods locks the controller, so storing, flagging and draining
 * never interleave. flush and getHeartbeatInfo do their storage work on the injected executor, and
 * they skip it while the device user is locked. component() describes how a container builds the
 * controller from its dependencies.
 */
package app.heartbeat;

import H5.F_2;
import H5.c_2;
import H5.r_2;

import android.content.Context;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import e6.b_2;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import x6.i_2;

public class HeartbeatController implements HeartbeatProvider, HeartbeatStatusSource {
    /**
     * Source of HeartbeatStorage; each method calls get() and casts the result.
     */
    private final b_2 storage;
    private final Set agents;
    private final Executor executor;
    private final b_2 installationIds;
    private final Context context;

    private HeartbeatController(Context ctx, String packageName, Set agents, b_2 installationIds, Executor executor){
        // Wraps HeartbeatStorage creation in a lambda, so no storage is touched until
        // storage.get() runs inside one of the methods.
        this(()-> new HeartbeatStorage(ctx, packageName), agents, executor, installationIds, ctx);
    }

    /**
     * Registers the controller under its own class and both interfaces. The factory passes
     * FirebaseApp.o() as the storage name, the HeartbeatInfo collection as agents, and the i_2
     * source as installationIds.
     */
    public static c_2 component(){
        // Pairs G5.a_2 with Executor.class; container.h uses this same key to fetch the executor
        // below.
        F_2 executor = F_2.a(G5.a_2.class, Executor.class);
        return c_2.f(HeartbeatController.class, HeartbeatProvider.class, HeartbeatStatusSource.class)
                .b(r_2.l(Context.class))
                .b(r_2.l(FirebaseApp.class))
                .b(r_2.o(HeartbeatInfo.class))
                .b(r_2.n(i_2.class))
                .b(r_2.k(executor))
                .f((container) -> new HeartbeatController(
                        (Context)container.a(Context.class),
                        ((FirebaseApp)container.a(FirebaseApp.class)).o(),
                        container.c(HeartbeatInfo.class),
                        container.e(i_2.class),
                        (Executor)container.h(executor)
                )).d();
    }

    /**
     * Takes the storage source directly, so a caller can supply storage without building it from a
     * Context.
     */
    HeartbeatController(b_2 storage, Set agents, Executor executor, b_2 installationIds, Context context) {
        this.storage = storage;
        this.agents = agents;
        this.executor = executor;
        this.installationIds = installationIds;
        this.context = context;
    }

    @Override
    public Task getHeartbeatInfo() {
        // Credential-protected storage stays unavailable until the user unlocks the device, so the
        // task completes with an empty string instead of reading records.
        if(!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult("");
        } else {
            return Tasks.call(this.executor, () -> {
                // Inside a lambda `this` is the controller, so this block shares one lock with
                // getHeartbeatFlag and flush.
                synchronized (this) {
                    HeartbeatStorage heartbeatStorage = (HeartbeatStorage) this.storage.get();
                    List consumedRecords = heartbeatStorage.getRecords();
                    // Clearing right after the read means each record is reported once; if a later
                    // step throws, the task fails and these records are already gone.
                    heartbeatStorage.clearRecords();
                    JSONArray heartbeatsJson = new JSONArray();

                    for (int i = 0; i < consumedRecords.size(); ++i) {
                        HeartbeatRecord heartbeatRecord = (HeartbeatRecord) consumedRecords.get(i);
                        JSONObject heartbeatJson = new JSONObject();
                        heartbeatJson.put("agent", heartbeatRecord.getUserAgent());
                        heartbeatJson.put("dates", new JSONArray(heartbeatRecord.getDates()));
                        heartbeatsJson.put(heartbeatJson);
                    }

                    JSONObject outputJson = new JSONObject();
                    outputJson.put("heartbeats", heartbeatsJson);
                    outputJson.put("version", "2");
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // 11 = Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE
                    Base64OutputStream b64OutputStream = new Base64OutputStream(bos, 11);

                    try {
                        // The chain runs gzip into Base64 into bos. Gzip must close first so its
                        // trailer passes through Base64 before that stream writes its final
                        // partial group.
                        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(b64OutputStream);

                        try {
                            gzipOutputStream.write(outputJson.toString().getBytes("UTF-8"));
                        } catch (Throwable writeError) {
                            try {
                                gzipOutputStream.close();
                            } catch (Throwable closeError) {
                                writeError.addSuppressed(closeError);
                            }

                            throw writeError;
                        }

                        gzipOutputStream.close();
                    } catch (Throwable streamError) {
                        try {
                            b64OutputStream.close();
                        } catch (Throwable base64CloseError) {
                            streamError.addSuppressed(base64CloseError);
                        }

                        throw streamError;
                    }

                    b64OutputStream.close();
                    // Base64 output is ASCII, so reading it as UTF-8 is lossless. Without padding,
                    // 20 gzip bytes give 24 characters for 18 bytes plus 3 for the last 2, which
                    // is 27 characters.
                    return bos.toString("UTF-8");
                }
            });
        }
    }

    @Override
    public synchronized HeartbeatStatusSource.Status getHeartbeatFlag(String s) {
        long currentTime = System.currentTimeMillis();
        HeartbeatStorage heartbeatStorage = (HeartbeatStorage) this.storage.get();
        if (heartbeatStorage.isDue(currentTime)) {
            heartbeatStorage.recordGlobalHeartbeat();
            return Status.GLOBAL;
        } else {
            return Status.NONE;
        }
    }

    /**
     * Completes with null, storing nothing, when there are no agents or the user is locked.
     * Otherwise the store happens on the executor.
     */
    public Task flush() {
        if (this.agents.size() <= 0) {
            return Tasks.forResult((Object)null);
        } else {
            return !UserManagerCompat.isUserUnlocked(this.context) ? Tasks.forResult((Object)null) : Tasks.call(this.executor, () -> {
                // Shares the controller lock with getHeartbeatInfo, so a new heartbeat never lands
                // between its read and its clear.
                synchronized (this) {
                    ((HeartbeatStorage)this.storage.get()).storeHeartbeat(System.currentTimeMillis(), ((i_2)this.installationIds.get()).a());
                    return null;
                }
            });
        }
    }
}
