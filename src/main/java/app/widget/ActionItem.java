package app.widget;

/**
 * An item whose click is handed to its listener.
 */
public final class ActionItem {
    public Listener listener;

    public interface Listener {
        void onAction(ActionItem item);
    }
}
