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
public final class QuSupplierA implements Supplier {
    /**
     * Fixed at construction, so an instance always makes the same call.
     */
    public final int index;

    public QuSupplierA(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return qu.P();
            case 1:
                return qu.g0();
            case 2:
                return qu.h();
            case 3:
                return qu.M();
            case 4:
                return qu.a();
            case 5:
                return qu.F();
            case 6:
                return qu.c0();
            // Any index outside 0 to 6, negatives included, lands here; index 9 returns qu.U().
            default:
                return qu.U();
        }
    }
}
