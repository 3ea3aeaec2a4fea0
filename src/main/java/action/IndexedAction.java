package action;

import app.update.UpdateChecker;

/**
 * A dialog action picked by its index; the target is the object the action works on.
 */
public final class IndexedAction implements Runnable {
    public final int index;
    public final Object target;

    public IndexedAction(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (index) {
            // 3: the update dialog was cancelled, so a later check may start again.
            case 3:
                ((UpdateChecker) target).checkRunning = false;
                return;
            default:
                return;
        }
    }
}
