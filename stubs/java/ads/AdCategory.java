// Stand-in for the ad SDK (not served anywhere): the ad request's category.
package ads;

public enum AdCategory {
    UNKNOWN
}
