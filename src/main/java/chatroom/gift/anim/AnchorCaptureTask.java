/*
 * Wraps ZenlaRioFunPanel.captureAnchorLocation in a Runnable so the capture can be scheduled to
 * run after a delay.
 */
package chatroom.gift.anim;

// 辅助类：锚点抓取任务
class AnchorCaptureTask implements Runnable {
    private final ZenlaRioFunPanel panel;

    AnchorCaptureTask(ZenlaRioFunPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.captureAnchorLocation();
    }
}
