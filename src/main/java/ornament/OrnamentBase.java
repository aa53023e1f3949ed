package ornament;

import java.util.List;

import ornament.model.IUsableOrnament;

/**
 * The owned ornaments of a "my ornaments" page, in its three groups.
 */
public abstract class OrnamentBase {

    public abstract List<IUsableOrnament> getOrnamentList();

    public abstract List<IUsableOrnament> getHeadwearList();

    public abstract List<IUsableOrnament> getIdentityList();
}
