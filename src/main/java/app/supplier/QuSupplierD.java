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
public final class QuSupplierD implements Supplier {
    /**
     * Fixed at construction, so an instance always makes the same call.
     */
    public final int index;

    public QuSupplierD(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return qu.G();
            case 1:
                return qu.Q();
            case 2:
                return qu.K();
            case 3:
                return qu.B();
            case 4:
                return qu.b();
            case 5:
                return qu.I();
            // Any index outside 0 to 5 lands here, so both 6 and -1 return qu.Y().
            default:
                return qu.Y();
        }
    }
}
