/*
 * Builds a KeyValueStore from settings on a fluent Builder. Type 2 first tries a context-bound
 * store and, if that gives null, falls back to the default store. Every other type goes straight
 * to the default store. The useMmkv flag picks which default is used.
 */
package com.lorradex.kvstore;

import android.content.Context;

import com.lorradex.contextstore.ContextStores;
import com.lorradex.local.LocalStores;
import com.lorradex.prefs.KeyValueStore;
import com.lorradex.service.ServiceLocator;
import com.lorradex.storage.FetchProducer;

public class KvStore {
    public static class Builder {
		public volatile int type;
		public volatile Context context;
		public volatile String key;
		public volatile boolean useMmkv;
		public volatile int mode;
		public volatile boolean fromFallback;

		public Builder setContext(Context context){
			if (context == null) return this;
			// A null context is ignored. Otherwise the application context is kept and also passed
			// to CacheParams.
			this.context=context.getApplicationContext();
			CacheParams.setContext(this.context);
			return this;
		}

		public Builder setKey(String key) {
			this.key = key;
			return this;
		}

		public Builder setMode(int mode) {
			this.mode = mode;
			return this;
		}

		public Builder setType(int type) {
			this.type = type;
			return this;
		}
		public Builder setUseMmkv(boolean useMmap){
			this.useMmkv=useMmap;
			return this;
		}

		private KeyValueStore createDefaultStore(){
			if(useMmkv){
				return LocalStores.create(key);
			}else{
				// Without mmkv, the store comes from a factory registered in ServiceLocator under
				// this name.
				return ((FetchProducer)ServiceLocator.getService("kv_store_factory")).get(key);
			}
		}
		// Tries the context-bound store first and falls back to the default store when it is unavailable.
		private KeyValueStore createStore(){
			KeyValueStore kv= ContextStores.create(context,key,useMmkv,mode);
			// fromFallback ends true when the context-bound store is returned. It ends false when
			// createDefaultStore had to supply the store.
			fromFallback=true;
			if(kv==null){
				fromFallback=false;
				kv=createDefaultStore();
			}
			return kv;
		}
		public KeyValueStore build(){
			switch (type){
				default:
					return createDefaultStore();
				case 2:
					return createStore();
			}
		}
    }
}
