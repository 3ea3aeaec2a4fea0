/*
 * A b_2 callback that ignores all four arguments of a and forwards its stored g_2 sample to the
 * sink with status 1 on every call.
 */
package app.zentadex;

import v6.b_2;
import v6.e_2;
import v6.g_2;

public final class ForwardingListener implements b_2 {
    public final g_2 perfSample;
    public final e_2 sink;

    public ForwardingListener(g_2 perfSample, e_2 sink) {
        super();
        this.perfSample = perfSample;
        this.sink = sink;
    }

    @Override
    public final void a(String name, int number, String volumeName, boolean mounted) {
        g_2 sample = this.perfSample;
        // getClass here only throws NullPointerException when the sample field is null, before
        // anything is forwarded.
        sample.getClass();
        sample.getClass();
        this.sink.b(sample, 1);
    }
}
