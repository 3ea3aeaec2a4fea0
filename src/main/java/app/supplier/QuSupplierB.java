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
public final class QuSupplierB implements Supplier {
    /**
     * Fixed at construction, so an instance always makes the same call.
     */
    public final int index;

    public QuSupplierB(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return qu.i();
            case 1:
                return qu.b0();
            case 2:
                return qu.E();
            case 3:
                return qu.T();
            case 4:
                return qu.o();
            case 5:
                return qu.e0();
            case 6:
                return qu.J();
            // Any index outside 0 to 6, negatives included, lands here; index -1 returns qu.Z().
            default:
                return qu.Z();
        }
    }
}
