// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android): the movie parser. It reads SVGA 1.x
// (zip with movie.spec) and 2.x (zlib-deflated protobuf) files far enough to learn the movie's view box, frame
// rate and frame count, and reports onComplete with that entity on the main thread; a source it cannot open or
// read reports onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.opensource.svgaplayer.proto.AudioEntity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.ByteArrayInputStream;
import org.json.JSONObject;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;

    public SVGAParser(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        if (mContext == null) {
            return;
        }
        THREAD_POOL.execute(() -> {
            try (InputStream in = mContext.getAssets().open(name)) {
                decode(readAll(in), callback);
            } catch (Exception e) {
                error(callback);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        THREAD_POOL.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(20_000);
                connection.setRequestMethod("GET");
                try (InputStream in = connection.getInputStream()) {
                    decode(readAll(in), callback);
                }
            } catch (Exception e) {
                error(callback);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false, null, null);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream, null, null);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        THREAD_POOL.execute(() -> {
            try {
                decode(readAll(inputStream), callback);
            } catch (Exception e) {
                error(callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    private void decode(byte[] bytes, ParseCompletion callback) {
        SVGAVideoEntity entity;
        try {
            entity = isZip(bytes) ? decodeSpec(bytes) : decodeMovieEntity(inflate(bytes));
        } catch (Exception e) {
            entity = null;
        }
        if (entity == null) {
            error(callback);
            return;
        }
        SVGAVideoEntity result = entity;
        MAIN.post(() -> {
            if (callback != null) {
                callback.onComplete(result);
            }
        });
    }

    private static void error(ParseCompletion callback) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onError();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean isZip(byte[] b) {
        return b.length > 4 && b[0] == 'P' && b[1] == 'K' && b[2] == 3 && b[3] == 4;
    }

    private static byte[] inflate(byte[] bytes) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }

    /** SVGA 1.x: a zip whose movie.spec (JSON) holds movie.viewBox, movie.fps and movie.frames. */
    private static SVGAVideoEntity decodeSpec(byte[] bytes) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().endsWith("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                    JSONObject viewBox = movie.optJSONObject("viewBox");
                    double width = viewBox == null ? 0 : viewBox.optDouble("width", 0);
                    double height = viewBox == null ? 0 : viewBox.optDouble("height", 0);
                    return new SVGAVideoEntity(new SVGARect(0, 0, width, height), movie.optInt("fps", 20),
                            movie.optInt("frames", 0), null);
                }
            }
        }
        return null;
    }

    /** SVGA 2.x: MovieEntity { version = 1; MovieParams params = 2; images = 3; sprites = 4; AudioEntity audios = 5 }. */
    private static SVGAVideoEntity decodeMovieEntity(byte[] b) {
        ProtoReader r = new ProtoReader(b, 0, b.length);
        double width = 0, height = 0;
        int fps = 20, frames = 0;
        boolean sawParams = false;
        List<AudioEntity> audios = new ArrayList<>();
        while (r.more()) {
            int tag = (int) r.varint();
            int field = tag >>> 3;
            if (field == 2 && (tag & 7) == 2) {
                sawParams = true;
                ProtoReader p = r.message();
                while (p.more()) {
                    int t = (int) p.varint();
                    switch (t >>> 3) {
                        case 1: width = p.float32(); break;
                        case 2: height = p.float32(); break;
                        case 3: fps = (int) p.varint(); break;
                        case 4: frames = (int) p.varint(); break;
                        default: p.skip(t & 7);
                    }
                }
            } else if (field == 5 && (tag & 7) == 2) {
                ProtoReader a = r.message();
                String key = null;
                Integer startFrame = null, endFrame = null, startTime = null, totalTime = null;
                while (a.more()) {
                    int t = (int) a.varint();
                    switch (t >>> 3) {
                        case 1: key = a.string(); break;
                        case 2: startFrame = (int) a.varint(); break;
                        case 3: endFrame = (int) a.varint(); break;
                        case 4: startTime = (int) a.varint(); break;
                        case 5: totalTime = (int) a.varint(); break;
                        default: a.skip(t & 7);
                    }
                }
                audios.add(new AudioEntity(key, startFrame, endFrame, startTime, totalTime));
            } else {
                r.skip(tag & 7);
            }
        }
        return sawParams ? new SVGAVideoEntity(new SVGARect(0, 0, width, height), fps, frames, audios) : null;
    }

    /** The few protobuf wire types the movie header uses. */
    private static final class ProtoReader {
        private final byte[] b;
        private int pos;
        private final int end;

        ProtoReader(byte[] b, int pos, int end) {
            this.b = b;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IllegalStateException("truncated varint");
                }
                byte x = b[pos++];
                result |= (long) (x & 0x7f) << shift;
                if ((x & 0x80) == 0) {
                    return result;
                }
            }
            throw new IllegalStateException("malformed varint");
        }

        float float32() {
            int v = (b[pos] & 0xff) | (b[pos + 1] & 0xff) << 8 | (b[pos + 2] & 0xff) << 16 | (b[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(v);
        }

        ProtoReader message() {
            int length = (int) varint();
            if (length < 0 || pos + length > end) {
                throw new IllegalStateException("truncated message");
            }
            ProtoReader inner = new ProtoReader(b, pos, pos + length);
            pos += length;
            return inner;
        }

        String string() {
            int length = (int) varint();
            String s = new String(b, pos, length, java.nio.charset.StandardCharsets.UTF_8);
            pos += length;
            return s;
        }

        void skip(int wireType) {
            switch (wireType) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: pos += (int) varint(); break;
                case 5: pos += 4; break;
                default: throw new IllegalStateException("wire type " + wireType);
            }
            if (pos > end) {
                throw new IllegalStateException("truncated field");
            }
        }
    }
}
