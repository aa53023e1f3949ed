package build;

import java.util.concurrent.TimeUnit;

/**
 * Builds handed out outside the app stores (beta builds) work for a limited time after they were
 * built; SplashUI ends the app when this one has run out.
 */
public abstract class EnterpriseExpireChecker {

    /**
     * How long a beta build may be used after it was built.
     */
    public static final long VALID_DAYS = 30;

    /**
     * Whether this build is one handed out outside the stores and its time has run out. A build
     * whose build time cannot be read counts as run out.
     */
    public static boolean isExpired() {
        if (BuildTypeHelper.getUserFrom() != BuildTypeHelper.CHANNEL_BETA) {
            return false;
        }
        long builtAt = BuildTypeHelper.getCompileTime();
        if (builtAt <= 0) {
            return true;
        }
        return System.currentTimeMillis() > builtAt + TimeUnit.DAYS.toMillis(VALID_DAYS);
    }
}
