/*
 * Implements kri.qu.bm by logging each Throwable's toString text through au.s; the no-argument
 * callback is left empty.
 */
package ad.listeners;

import com.lorradex.kri.au;
import com.lorradex.kri.qu;
import com.lorradex.za.bm;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 1248})
public final class PermissionErrorCallback implements qu.bm {
    @Override
    public void bm(Throwable e) {
        au.s("requestPermission->startActivity error :" + e.toString());
    }

    @Override
    public void bm() {

    }
}
