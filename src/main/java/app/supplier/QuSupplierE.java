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
public final class QuSupplierE implements Supplier {
    /**
     * Fixed at construction, so an instance always makes the same call.
     */
    public final int index;

    public QuSupplierE(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return qu.k();
            case 1:
                return qu.V();
            case 2:
                return qu.O();
            case 3:
                return qu.R();
            case 4:
                return qu.q();
            case 5:
                return qu.L();
            // Any index outside 0 to 5 lands here, so both 6 and -1 return qu.H().
            default:
                return qu.H();
        }
    }
}
