/*
 * Item contract: supplies a drawable built from a Context and a display name; serializable.
 */
package app.expression;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public interface ExpressionItem extends Serializable {
    Drawable getExpressionDrawable(Context context);
    String getExpressionName();
}
