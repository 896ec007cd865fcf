package lib.app.widget.pager;

/**
 * Set while a pager jumps over several pages at once, so that the jump runs without scrolling through the
 * pages between.
 */
public final class PageSwitchGuard {
    private static final PageSwitchGuard INSTANCE = new PageSwitchGuard();
    private boolean locked;

    private PageSwitchGuard() {
    }

    public static PageSwitchGuard getInstance() {
        return INSTANCE;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
