// Stand-in for the ad SDK (not served anywhere): anything the app releases with destroy(), an
// ad or a splash ad's mediation manager.
package ads;

public interface DestroyableAd {
    void destroy();
}
