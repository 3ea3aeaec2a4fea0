/*
 * Implements ConnectorHolder with one empty generic inner class, ProviderRef, bounded by
 * EditorConnector.
 */
package app.ime;

public final class WrapperHolder implements ConnectorHolder {

    public final class ProviderRef<T extends EditorConnector> {
    }
}
