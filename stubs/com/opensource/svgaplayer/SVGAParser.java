// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android): the movie parser. It reads SVGA 1.x
// (zip with movie.spec and the images as files) and 2.x (zlib-deflated protobuf) files: the movie's view box, frame
// rate, frame count, audios, images (decoded) and sprites with their frames (shapes and clip paths are skipped),
// and reports onComplete with that entity on the main thread; a source it cannot open or read reports onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every decode entry point reads the whole source into a byte array on a shared cached thread pool
 * and hands it to decode. decode treats bytes that start with the zip signature as a 1.x movie;
 * otherwise it inflates them and walks the 2.x protobuf. Each ProtoReader is a bounded window over
 * one array: message() returns a reader for the length-prefixed sub-message and moves past it, and
 * skip steps over unknown fields by wire type. Any exception while reading or parsing, or a movie
 * with no movie.spec or no params, ends in onError, and a parsed movie goes to onComplete. Both
 * are posted to the main looper, where a null callback makes the post do nothing, and without a
 * context decodeFromAssets returns and never calls back.
 */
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
        // Each call downloads the file again here; the library first checks its cache for a copy
        // keyed by the URL.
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
                // cacheKey, playCallback and alias are unused here and the bytes are parsed in
                // memory, whereas the library uses cacheKey to keep unzipped 1.x movies in its
                // cache.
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

    /**
     * SVGA 1.x: a zip whose movie.spec (JSON) holds movie.viewBox, movie.fps, movie.frames and the sprites
     * ({imageKey, frames: [{alpha, layout: {x, y, width, height}, transform: {a, b, c, d, tx, ty}}]}); each image is
     * the file named by its key (key.png).
     */
    private static SVGAVideoEntity decodeSpec(byte[] bytes) throws Exception {
        JSONObject spec = null;
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                if (name.contains("../") || entry.isDirectory()) {
                    continue;
                }
                String base = name.substring(name.lastIndexOf('/') + 1);
                if (base.equals("movie.spec")) {
                    spec = new JSONObject(new String(readAll(zip), "UTF-8"));
                } else {
                    files.put(base, readAll(zip));
                }
            }
        }
        if (spec == null) {
            return null;
        }
        JSONObject movie = spec.getJSONObject("movie");
        JSONObject viewBox = movie.optJSONObject("viewBox");
        double width = viewBox == null ? 0 : viewBox.optDouble("width", 0);
        double height = viewBox == null ? 0 : viewBox.optDouble("height", 0);
        SVGAVideoEntity entity = new SVGAVideoEntity(new SVGARect(0, 0, width, height), movie.optInt("fps", 20),
                movie.optInt("frames", 0), null);
        JSONObject images = spec.optJSONObject("images");
        if (images != null) {
            java.util.Iterator<String> keys = images.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String file = images.optString(key);
                byte[] data = files.get(file + ".png");
                if (data == null) {
                    data = files.get(file);
                }
                putImage(entity, key, data);
            }
        }
        JSONArray sprites = spec.optJSONArray("sprites");
        for (int i = 0; sprites != null && i < sprites.length(); i++) {
            JSONObject item = sprites.getJSONObject(i);
            SVGAVideoEntity.Sprite sprite = new SVGAVideoEntity.Sprite(item.optString("imageKey", null));
            JSONArray frames = item.optJSONArray("frames");
            for (int j = 0; frames != null && j < frames.length(); j++) {
                JSONObject f = frames.getJSONObject(j);
                SVGAVideoEntity.Frame frame = new SVGAVideoEntity.Frame();
                frame.alpha = (float) f.optDouble("alpha", 0);
                JSONObject layout = f.optJSONObject("layout");
                if (layout != null) {
                    frame.x = (float) layout.optDouble("x", 0);
                    frame.y = (float) layout.optDouble("y", 0);
                    frame.width = (float) layout.optDouble("width", 0);
                    frame.height = (float) layout.optDouble("height", 0);
                }
                JSONObject t = f.optJSONObject("transform");
                if (t != null) {
                    frame.a = (float) t.optDouble("a", 1);
                    frame.b = (float) t.optDouble("b", 0);
                    frame.c = (float) t.optDouble("c", 0);
                    frame.d = (float) t.optDouble("d", 1);
                    frame.tx = (float) t.optDouble("tx", 0);
                    frame.ty = (float) t.optDouble("ty", 0);
                }
                sprite.frames.add(frame);
            }
            entity.sprites.add(sprite);
        }
        return entity;
    }

    private static void putImage(SVGAVideoEntity entity, String key, byte[] data) {
        if (key == null || data == null || data.length == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            entity.images.put(key, bitmap);
        }
    }

    /** SVGA 2.x: MovieEntity { version = 1; MovieParams params = 2; images = 3; sprites = 4; AudioEntity audios = 5 }. */
    private static SVGAVideoEntity decodeMovieEntity(byte[] b) {
        ProtoReader r = new ProtoReader(b, 0, b.length);
        double width = 0, height = 0;
        int fps = 20, frames = 0;
        boolean sawParams = false;
        List<AudioEntity> audios = new ArrayList<>();
        Map<String, byte[]> images = new HashMap<>();
        List<SVGAVideoEntity.Sprite> sprites = new ArrayList<>();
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
            } else if (field == 3 && (tag & 7) == 2) {
                // map<string, bytes> images: entry { key = 1; value = 2 }
                ProtoReader e = r.message();
                String key = null;
                byte[] value = null;
                while (e.more()) {
                    int t = (int) e.varint();
                    switch (t >>> 3) {
                        case 1: key = e.string(); break;
                        case 2: value = e.bytes(); break;
                        default: e.skip(t & 7);
                    }
                }
                if (key != null) {
                    images.put(key, value);
                }
            } else if (field == 4 && (tag & 7) == 2) {
                sprites.add(readSprite(r.message()));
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
        if (!sawParams) {
            return null;
        }
        SVGAVideoEntity entity = new SVGAVideoEntity(new SVGARect(0, 0, width, height), fps, frames, audios);
        for (Map.Entry<String, byte[]> image : images.entrySet()) {
            putImage(entity, image.getKey(), image.getValue());
        }
        entity.sprites.addAll(sprites);
        return entity;
    }

    /** SpriteEntity { imageKey = 1; repeated FrameEntity frames = 2; matteKey = 3 }. */
    private static SVGAVideoEntity.Sprite readSprite(ProtoReader s) {
        String imageKey = null;
        List<SVGAVideoEntity.Frame> frames = new ArrayList<>();
        while (s.more()) {
            int t = (int) s.varint();
            int wire = t & 7;
            if ((t >>> 3) == 1 && wire == 2) {
                imageKey = s.string();
            } else if ((t >>> 3) == 2 && wire == 2) {
                frames.add(readFrame(s.message()));
            } else {
                // Sprite field 3, matteKey, lands here and is dropped, unlike the library, which
                // keeps it on the sprite for masking.
                s.skip(wire);
            }
        }
        SVGAVideoEntity.Sprite sprite = new SVGAVideoEntity.Sprite(imageKey);
        sprite.frames.addAll(frames);
        return sprite;
    }

    /**
     * FrameEntity { float alpha = 1; Layout layout = 2 {x, y, width, height}; Transform transform = 3 {a, b, c, d,
     * tx, ty}; clipPath = 4; shapes = 5 }; an absent alpha is 0, an absent transform the identity.
     */
    private static SVGAVideoEntity.Frame readFrame(ProtoReader f) {
        SVGAVideoEntity.Frame frame = new SVGAVideoEntity.Frame();
        while (f.more()) {
            int t = (int) f.varint();
            int wire = t & 7;
            int field = t >>> 3;
            if (field == 1 && wire == 5) {
                frame.alpha = f.float32();
            } else if (field == 2 && wire == 2) {
                ProtoReader l = f.message();
                while (l.more()) {
                    int lt = (int) l.varint();
                    if ((lt & 7) != 5) {
                        l.skip(lt & 7);
                        continue;
                    }
                    float v = l.float32();
                    switch (lt >>> 3) {
                        case 1: frame.x = v; break;
                        case 2: frame.y = v; break;
                        case 3: frame.width = v; break;
                        case 4: frame.height = v; break;
                        default: break;
                    }
                }
            } else if (field == 3 && wire == 2) {
                ProtoReader m = f.message();
                frame.a = 1f;
                frame.b = 0f;
                frame.c = 0f;
                frame.d = 1f;
                frame.tx = 0f;
                frame.ty = 0f;
                while (m.more()) {
                    int mt = (int) m.varint();
                    if ((mt & 7) != 5) {
                        m.skip(mt & 7);
                        continue;
                    }
                    float v = m.float32();
                    switch (mt >>> 3) {
                        case 1: frame.a = v; break;
                        case 2: frame.b = v; break;
                        case 3: frame.c = v; break;
                        case 4: frame.d = v; break;
                        case 5: frame.tx = v; break;
                        case 6: frame.ty = v; break;
                        default: break;
                    }
                }
            } else {
                f.skip(wire);
            }
        }
        return frame;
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

        byte[] bytes() {
            int length = (int) varint();
            if (length < 0 || pos + length > end) {
                throw new IllegalStateException("truncated bytes");
            }
            byte[] out = java.util.Arrays.copyOfRange(b, pos, pos + length);
            pos += length;
            return out;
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
