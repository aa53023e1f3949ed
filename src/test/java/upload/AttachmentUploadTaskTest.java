/*
 * Uploads a picture attachment through AttachmentUploadTask with a fake server put in front of the
 * Http client's interceptors, then reads back the multipart body that was posted. The fake server
 * answers only the sms_attach_upload path and passes every other request on down the chain. The
 * test writes a 100-byte thumbnail and a 2500-byte large file beside it. Both the file part's
 * length and the file_length field of the JSON part must equal 2500.
 */
package upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import booter.BehindTheGuard;
import cn.velmeria.lmkit.network.http.Http;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import message.model.AttachmentData;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A picture message's attachment upload, as MessageSender starts it (sms_attach_upload). */
@RunWith(RobolectricTestRunner.class)
public class AttachmentUploadTaskTest {

    @Test
    public void aPictureDeclaresTheLengthOfTheFileItPosts() throws Exception {
        BehindTheGuard.startedApp();
        AtomicReference<MultipartBody> posted = new AtomicReference<>();
        // Keeps the posted body instead of sending it, and replies with code 0 and a path so the
        // task sees a successful upload.
        Interceptor server = chain -> {
            if (!chain.request().url().encodedPath().endsWith("/sms_attach_upload")) {
                return chain.proceed(chain.request());
            }
            posted.set((MultipartBody) chain.request().body());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"code\":0,\"path\":\"p/1\"}", MediaType.get("application/json"))).build();
        };
        // OkHttpClient offers no setter for its interceptor list, so reflection replaces the field
        // with a new list that has the fake server first; being first, it answers before any of
        // the client's own interceptors run.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        // The list is set on the object Http.client() returns, so every request later made through
        // that client meets the fake server.
        interceptors.set(Http.client(), chain);

        // the picture's thumbnail and, beside it, the large picture ("_L") that is uploaded
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File picture = new File(dir, "pic1");
        Files.write(picture.toPath(), new byte[100]);
        // Only the _L file holds 2500 bytes, so a posted length of 100 would mean the thumbnail
        // was sent instead of the large picture.
        Files.write(new File(dir, "pic1_L").toPath(), new byte[2500]);
        AttachmentData attachment = new AttachmentData(2);
        attachment.setFileName("pic1");
        attachment.setLocalPath(picture.getPath());

        new AttachmentUploadTask(attachment).start2();
        // Drains the main looper and sleeps 50 ms on each pass until the interceptor has stored a
        // body or 20 seconds pass; on timeout posted stays null and the next assert fails.
        for (long end = System.currentTimeMillis() + 20000; posted.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertNotNull(posted.get());
        Buffer json = new Buffer();
        // Part 0 is read as the JSON metadata and part 1 as the file, so the order in which the
        // task adds parts matters to this test.
        posted.get().part(0).body().writeTo(json);
        long fileLength = posted.get().part(1).body().contentLength();
        assertEquals(2500, fileLength);
        assertEquals(fileLength, new JSONObject(json.readUtf8()).getLong("file_length"));
    }
}
