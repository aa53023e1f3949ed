/*
 * Implementations copy one slice of info's state onto src in place.
 */
package moment.model.update;

import moment.model.MomentInfo;

public interface IMomentUpdate {

    void update(MomentInfo src, MomentInfo info);
}
