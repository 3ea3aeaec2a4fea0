/*
 * Records the latest level passed to setLevel, starting at 1; the other arguments are ignored.
 */
package theme;

import listener.ChangeListener;

public final class LevelHolder implements ChangeListener {

    public int level = 1;

    @Override
    public final void setLevel(String appId, int level, String message, boolean uploadNow) {
        this.level = level;
    }

}
