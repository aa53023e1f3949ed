/*
 * Closes the play-list screen when run, by casting the presenter's container to MusicPlayListUI
 * and calling finish on it.
 */
package chatroom.music;

class FinishPlayListRunnable implements Runnable {

    final MusicPlayListPresenter presenter;

    FinishPlayListRunnable(MusicPlayListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((MusicPlayListUI) presenter.getContainer()).finish();
    }
}
