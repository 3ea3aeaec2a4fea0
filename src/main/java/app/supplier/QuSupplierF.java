/*
 * Selects one of seven static qu calls by a fixed index and makes that call on every get();
 * nothing is cached between calls.
 */
package app.supplier;

import com.lorradex.qa.qu;

import java.util.function.Supplier;

/**
 * Returns the qu value selected by the index.
 */
public final class QuSupplierF implements Supplier {
    /**
     * Fixed at construction, so an instance always makes the same call.
     */
    public final int index;

    public QuSupplierF(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return qu.W();
            case 1:
                return qu.w();
            case 2:
                return qu.S();
            case 3:
                return qu.p();
            case 4:
                return qu.d0();
            case 5:
                return qu.h0();
            // Any index outside 0 to 5, negatives included, lands here; both 6 and 20 return
            // qu.D().
            default:
                return qu.D();
        }
    }
}
