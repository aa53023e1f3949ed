/*
 * Carries one folder from a load step together with success and finished flags, all set only in
 * the constructor.
 */
package common.gallery.model;

public class LoadResult {
    private ImageFolder mImageFolder;
    private boolean finished;
    private boolean success;

    /**
     * The constructor takes success before finished, which is the reverse of the field order.
     */
    public LoadResult(final ImageFolder target, boolean successful, boolean isFinished) {
        mImageFolder = target;
        finished = isFinished;
        success = successful;
    }

    public ImageFolder getImageFolder() {
        return mImageFolder;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSuccess() {
        return success;
    }

}
