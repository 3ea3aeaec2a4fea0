/*
 * Adapts a Runnable into a Choreographer frame callback that runs it when the frame arrives. The
 * frame time is ignored, and case 0 and the default branch both run the same Runnable, so type
 * never changes what happens.
 */
package app.ime;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {

    public final int type;

    public final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable, int i) {
        this.type = i;
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long steps) {
        switch (this.type) {
            case 0:
                this.runnable.run();
                return;
            default:
                this.runnable.run();
                return;
        }
    }
}
