/*
 * Pairs a FetchProducer with the EncodedImage it produced, both fixed at construction.
 */
package cache;

import image.EncodedImage;

public final class FetchResult {

    public final FetchProducer producer;

    public final EncodedImage result;

    public FetchResult(FetchProducer producer, EncodedImage result) {
        this.producer = producer;
        this.result = result;
    }

}
