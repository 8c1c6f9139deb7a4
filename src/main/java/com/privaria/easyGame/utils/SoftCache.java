/*
 * Caches objects by string key through soft references, so the collector may reclaim values under
 * memory pressure. Cleared references arrive on a ReferenceQueue, and putIfAbsent purges them
 * first so reclaimed keys become free again.
 */
package com.privaria.easyGame.utils;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class SoftCache{   
  private Hashtable entries = null; //实体   
  private ReferenceQueue cleared = null; //引用池
  
    public SoftCache(){   
        super();   
        this.entries = new Hashtable();   
        this.cleared = new ReferenceQueue();
    }   
  
    private void purgeCleared(){   
        SoftReference r;   
        // values().remove drops the mapping holding that exact reference object.
        while((r = (SoftReference)cleared.poll()) != null)   
            entries.values().remove(r);   
    }   
  
    /**
     * Returns null both for an unknown key and for a key whose value was reclaimed but not yet
     * purged.
     */
    public Object get(String key){   
        if(entries.containsKey(key))   
            return ((SoftReference)entries.get(key)).get();
        return null;
    }   
  
    /**
     * Returns false and leaves the old value when the key is still mapped, even if that value is
     * already cleared but not enqueued.
     */
    public boolean putIfAbsent(String key,Object data){   
        purgeCleared();   
        boolean ret;   
        if(entries.containsKey(key))   
            ret = false;   
        else{   
            entries.put(key,new SoftReference(data,cleared));   
            ret = true;   
        }   
        return ret;   
    }   
}
