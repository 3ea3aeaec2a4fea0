package sdk;

/**
 * The permission helper's callback type, which listeners.SplashPermissionCallback implements.
 */
public final class PermissionHelper {
    public interface Callback {}
}
