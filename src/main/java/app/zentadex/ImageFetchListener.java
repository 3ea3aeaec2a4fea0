/*
 * Receives image fetch callbacks. Each one reads the clock and checks the shared g_2 sample, and
 * the clock value is discarded in every method. Only f, the callback that carries the image,
 * changes the sample.
 */
package app.zentadex;

import v6.g_2;

public final class ImageFetchListener extends c8.a_2 {
    public final n6.a_2 clock;
    public final g_2 perfSample;

    @Override
    public final void a(e8.a_2 context, String url, boolean animated) {
        this.clock.now();
        g_2 obj = this.perfSample;
        // The repeated getClass calls do nothing except throw NullPointerException if the sample
        // is null.
        obj.getClass();
        obj.getClass();
        obj.getClass();
        obj.getClass();
    }

    @Override
    public final void k(String text) {
        this.clock.now();
        g_2 obj = this.perfSample;
        obj.getClass();
        obj.getClass();
    }

    @Override
    public final void e(e8.a_2 context, String url, Throwable throwable, boolean animated) {
        this.clock.now();
        g_2 obj = this.perfSample;
        obj.getClass();
        obj.getClass();
        obj.getClass();
        obj.getClass();
    }

    @Override
    public final void f(e8.a_2 context, Object image, String url, boolean animated) {
        this.clock.now();
        g_2 obj = this.perfSample;
        obj.getClass();
        obj.getClass();
        // Stores the fetched image on the sample, replacing whatever an earlier fetch left there.
        obj.a = image;
        obj.getClass();
        obj.getClass();
    }

    public ImageFetchListener(n6.a_2 clock, g_2 perfSample) {
        super();
        this.clock = clock;
        this.perfSample = perfSample;
    }
}
