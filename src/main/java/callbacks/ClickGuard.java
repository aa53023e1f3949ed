package callbacks;

/**
 * Set on an input box while its shortcut clicks are not allowed; each blocked click is reported
 * here instead (for example to show why).
 */
public interface ClickGuard {

    void onClickBlocked();
}
