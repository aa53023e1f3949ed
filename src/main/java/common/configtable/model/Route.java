/*
 * Route entry naming a tag, a master, two slaves and a provider, with two slave port indexes set
 * separately. The indexes are not part of the public constructor and read as 0 until
 * setSlavePortIndex is called.
 */
package common.configtable.model;

public class Route {
    private String mTag;
    private String mMaster;
    private String mSlave1;
    private String mSlave2;
    private String mProvider;
    private int    mSpidx1;
    private int    mSpidx2;

    /**
     * Private, so callers must supply every string field through the public constructor.
     */
    private Route() {
    }

    public Route(String tag, String master, String slave1, String slave2, String provider) {
        mTag = tag;
        mMaster = master;
        mSlave1 = slave1;
        mSlave2 = slave2;
        mProvider = provider;
    }

    public String getMaster() {
        return mMaster;
    }

    public String getProvider() {
        return mProvider;
    }

    public String getSlave1() {
        return mSlave1;
    }

    public String getSlave2() {
        return mSlave2;
    }

    public int getSpidx1() {
        return mSpidx1;
    }

    public int getSpidx2() {
        return mSpidx2;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * The first argument goes to getSpidx1 and the second to getSpidx2.
     */
    public void setSlavePortIndex(int spidx1, int sqidx2) {
        mSpidx1 = spidx1;
        mSpidx2 = sqidx2;
    }

}
