/*
 * Writes a 40-entry config.json to the path CachePaths gives for one expression id; the frame
 * names are made of multi-byte characters. The file is then parsed with
 * ExpressionDrawableManager.parseAnimInfo, and the test checks the frame count and every file
 * name.
 */
package expression;

import static org.junit.Assert.assertEquals;

import app.analytics.CachePaths;
import booter.BehindTheGuard;
import chatroom.expression.model.ExpressionAnimInfo;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A downloaded chat room expression package, read from its config.json. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionDrawableManagerTest {

    @Test
    public void framesNamedInChineseAreReadWhole() throws Exception {
        BehindTheGuard.startedApp();
        int id = 4711;
        String name = "表情表情表情表情";
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 40; i++) {
            // Each entry gets the shared name plus its index, so index 7 gives the name followed
            // by "7.png". No comma is written before the first entry.
            json.append(i == 0 ? "" : ",").append("{\"fileName\":\"").append(name).append(i).append(".png\",\"duration\":80}");
        }
        json.append("]");
        try (FileOutputStream out = new FileOutputStream(CachePaths.chatroomConfigPath(id))) {
            // Written as UTF-8, where each of these characters takes more than one byte.
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }

        List<ExpressionAnimInfo> frames = new ExpressionDrawableManager().parseAnimInfo(id, CachePaths.chatroomConfigPath(id));

        assertEquals(40, frames.size());
        for (int i = 0; i < 40; i++) {
            // Each file name comes back prefixed with the expression's item directory and a slash,
            // with the name itself intact.
            assertEquals(CachePaths.chatroomExpressionItemDir(id) + "/" + name + i + ".png", frames.get(i).getFileName());
        }
    }
}
