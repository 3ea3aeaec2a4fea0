/*
 * Holds one adapter function per ad network name in volatile static fields and fills them by
 * reflection. loadAdapter creates an instance of a named class, asks it for an adapter through a
 * SparseArray request, and stores the result under the given network name. getAdapter returns the
 * stored function for a name, or null for a null name, an unknown name or one never loaded.
 * Because the fields are volatile, an adapter stored on one thread is visible to later reads on
 * another.
 */
package mediation;

import android.util.SparseArray;

import com.lorradex.ks.SdkLogger;
import com.lorradex.za.MediationTarget;

import java.util.function.Function;

@MediationTarget(value = {0, 61, 62, 63, 64, 268, 65, 638})
public final class AdapterRegistry {

    public static volatile Function<SparseArray<Object>, Object> baiduAdapter;

    public static volatile Function<SparseArray<Object>, Object> gdtAdapter;

    public static volatile Function<SparseArray<Object>, Object> ksAdapter;

    public static volatile Function<SparseArray<Object>, Object> mintegralAdapter;

    public static volatile Function<SparseArray<Object>, Object> sigmobAdapter;

    public static volatile Function<SparseArray<Object>, Object> unityAdapter;

    public static volatile Function<SparseArray<Object>, Object> xiaomiAdapter;

    public static Function<SparseArray<Object>, Object> getAdapter(String adnName) {
        // Needed because a switch on a null String throws NullPointerException.
        if(adnName != null) {
            switch (adnName) {
                case "baidu":
                    return baiduAdapter;
                case "gdt":
                    return gdtAdapter;
                case "mintegral":
                    return mintegralAdapter;
                case "unity":
                    return unityAdapter;
                case "sigmob":
                    return sigmobAdapter;
                case "xiaomi":
                    return xiaomiAdapter;
                case "ks":
                    return ksAdapter;
                default:
                    break;
            }
        }
        return null;
    }

    public static boolean loadAdapter(String className, String adnName) {
        try {
            // newInstance needs an accessible no-arg constructor. Any failure from here on, such
            // as a missing class, a bad constructor or an exception inside apply, is caught below,
            // logged and gives false.
            Object instance = Class.forName(className).newInstance();
            if(instance instanceof Function) {
                Function factory = (Function)instance;
                SparseArray request = new SparseArray();
                // The request passes 9000 under -99999987 and Object.class under -99999985 to the
                // factory.
                request.put(-99999987, 9000);
                request.put(-99999985, Object.class);
                Object adapter = factory.apply(request);
                // Only a Function result is stored; anything else leaves every field unchanged and
                // gives false.
                if(adapter instanceof Function) {
                    switch (adnName) {
                        case "baidu":
                            AdapterRegistry.baiduAdapter = ((Function)adapter);
                            break;
                        case "gdt":
                            AdapterRegistry.gdtAdapter = ((Function)adapter);
                            break;
                        case "mintegral":
                            AdapterRegistry.mintegralAdapter = ((Function)adapter);
                            break;
                        case "unity":
                            AdapterRegistry.unityAdapter = ((Function)adapter);
                            break;
                        case "sigmob":
                            AdapterRegistry.sigmobAdapter = ((Function)adapter);
                            break;
                        case "xiaomi":
                            AdapterRegistry.xiaomiAdapter = ((Function)adapter);
                            break;
                        case "ks":
                            AdapterRegistry.ksAdapter = ((Function)adapter);
                            break;
                    }

                    // An unrecognized network name stores nothing but still returns true.
                    return true;
                }
            }
        }
        catch(Throwable e) {
            SdkLogger.logError(e);
        }

        return false;
    }
}
