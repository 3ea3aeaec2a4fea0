/*
 * Handles request code 8100 by locating an ad-network adapter and passing it the request's values;
 * every other code returns null. proxyLoadAdapter takes one of three routes: a fallback class
 * named in the fallback params, an adapter function obtained through AdapterRegistry, or a class
 * named directly in the ValueSet. The adapter object it gets goes to invokeFunction. If that
 * object is a Function, invokeFunction dispatches a request carrying the SDK version and the
 * ValueSet's SparseArray. The result is Boolean true once the chosen route finishes without
 * throwing, and false otherwise.
 */
package mediation;

import android.util.SparseArray;

import com.lorradex.ks.SdkLogger;
import com.lorradex.psa.AdapterBase;
import com.lorradex.za.MediationTarget;
import com.bykv.vk.openvk.api.proto.ValueSet;

import dispatch.EventDispatcher;

import java.util.function.Function;

import sdk.SdkVersion;
import adapter.AdapterParams;

@MediationTarget(value = {0, 61, 62, 63, 64, 268, 65, 1012})
public final class MediationAdapter extends AdapterBase {

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T applyFunction(int requestCode, ValueSet valueSet, Class<T> returnType) {

        // 8100：创建或获取 Adapter 实现，并根据向外传递的 Function 调用对应的方法

        switch (requestCode) {
            case 8100:
                // The result is always a Boolean, cast unchecked to T.
                return (T) proxyLoadAdapter(valueSet, returnType);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T> T proxyLoadAdapter(ValueSet valueSet, Class<T> type) {
        AdapterParams params = new AdapterParams(valueSet);
        boolean proxyAdapterFound = false;
        int adapterVer = 0; // 1 代表通过回退参数加载 Adapter 类
        try {
            try {
                Class<?> classImpl = null;
                Function<SparseArray<Object>, Object> funcAdapter = null;
                // The fallback route needs a custom params object, value 8098 set to true, and
                // fallback params present.
                boolean adapterIsAnnotated
                        = params.isCustom()
                        && valueSet.booleanValue(8098);
                if(adapterIsAnnotated && params.getFallbackParams() != null) {
                    // Marks the fallback route so the version warning below is skipped for it.
                    adapterVer = 1;
                    classImpl = Class.forName(
                            params.getFallbackParams().stringValue(8536));
                } else {
                    String adnName = valueSet != null ? valueSet.stringValue(8560) : null;
                    // When params is not custom, adapterId is the empty string and matches no
                    // registry slot.
                    String adapterId = params.isCustom() ? valueSet.stringValue(8003) : "";
                    boolean adapterLoaded = false;
                    if(adnName != null && adapterId != null){
                        // loadAdapter gets value 8560 as its class name and adapterId as the name
                        // that selects the registry slot, which getAdapter reads back below.
                        adapterLoaded = AdapterRegistry.loadAdapter(adnName, adapterId);
                    }
                    if(adapterLoaded){
                        funcAdapter = AdapterRegistry.getAdapter(adapterId);
                    }
                    if(funcAdapter != null){
                        SparseArray<Object> requestArray = new SparseArray<>();
                        requestArray.put(-99999987, 10000);
                        requestArray.put(-99999985, Object.class);
                        // The registry function is asked with 10000 under -99999987, and what it
                        // returns is invoked as the adapter.
                        Object f = funcAdapter.apply(requestArray);
                        invokeFunction(f, valueSet);
                    } else {
                        // Without a registry adapter, the class named by value 8010 is loaded;
                        // when params is not custom the name is empty, and the resulting
                        // ClassNotFoundException is caught below.
                        classImpl = Class.forName(params.isCustom() ? valueSet.stringValue(8010) : "");
                    }
                }
                // classImpl stays null on the registry route, so nothing more runs there.
                if (classImpl != null) {
                    Object f = classImpl.newInstance();
                    invokeFunction(f, valueSet);
                }
                // Reached even when invokeFunction skipped a non-Function object.
                proxyAdapterFound = true;
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // 找不到 Adapter 类：记录异常，非回退路径时提示版本可能不适配
                SdkLogger.logError(e);
                // The version-mismatch warning is logged only on the non-fallback routes.
                if (adapterVer == 0) {
                    SdkLogger.logWarning(
                            "TTMediationSDK",
                            "当前接入的ADN-Adapter版本可能不适配，68版本起SDK和所有Adapter都需要升级，请检查接入的版本是否正确");
                }
            }
        } catch (Throwable e) {
            // Any other error, including one from newInstance or from the adapter itself, is
            // logged and leaves the result false.
            SdkLogger.logError(e);
        }
        return (T)Boolean.valueOf(proxyAdapterFound);
    }

    @SuppressWarnings("unchecked")
    public final void invokeFunction(Object fAdapter, ValueSet valueSet) {
        if (fAdapter instanceof Function) {
            Function<SparseArray<Object>, Object> funcAdapter = (Function<SparseArray<Object>, Object>) fAdapter;
            SparseArray<Object> requestArray = new SparseArray<>();
            requestArray.put(8009, SdkVersion.getVersion());
            // A null ValueSet sends null under 8424.
            requestArray.put(8424, valueSet == null ? null : valueSet.sparseArray());
            requestArray.put(-99999987, 8240);
            requestArray.put(-99999985, Void.class);
            EventDispatcher.dispatch(funcAdapter, requestArray);
        }
    }

    @Override
    public final SparseArray<Object> get() {
        // Supplies no values of its own.
        return null;
    }
}
