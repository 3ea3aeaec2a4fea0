/*
 * Selects one of eight static qu calls by a fixed index and makes that call on every get();
 * nothing is cached between calls.
 */
package app.supplier;

import com.lorradex.qa.qu;

import java.util.function.Supplier;

/**
 * Returns the qu value selected by the index.
 */
public final class QuSupplierC implements Supplier {
    /**
     * Fixed at construction, so an instance always makes the same call.
     */
    public final int index;

    public QuSupplierC(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return qu.f0();
            case 1:
                return qu.N();
            case 2:
                return qu.a0();
            case 3:
                return qu.i0();
            case 4:
                return qu.t();
            case 5:
                return qu.A();
            case 6:
                return qu.X();
            // Any index outside 0 to 6, negatives included, lands here; index 7 returns qu.C().
            default:
                return qu.C();
        }
    }
}
