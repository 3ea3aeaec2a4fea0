// Stand-in for the ad SDK (not served anywhere): the listeners the app hands to an ad.
package ads;

public interface ProducerListener {

    /** Told when the user closes an ad (the close mark on its view). */
    interface DislikeListener {
        void onSelected();
    }
}
