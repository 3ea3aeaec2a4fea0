// Stand-in for the ad SDK (not served anywhere): the ad slot's category under its minified name.
package o5;

public enum r_2 {
    UNKNOWN
}
