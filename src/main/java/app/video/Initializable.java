/*
 * Declares one setup step that receives an Android Context.
 */
package app.video;

import android.content.Context;

public interface Initializable {
    public void initialize(Context context);
}
