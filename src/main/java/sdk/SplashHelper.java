package sdk;

/**
 * The splash helper's callback type, which listeners.SplashCallback implements.
 */
public final class SplashHelper {
    public interface Callback {}
}
