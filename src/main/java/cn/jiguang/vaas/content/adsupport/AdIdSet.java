/*
 * A process-wide singleton holding two independent sets of strings, ids and alternate ids, which
 * callers only add to and query.
 */
package cn.jiguang.vaas.content.adsupport;

import java.util.HashSet;

public class AdIdSet {

    private volatile static AdIdSet singleton = null;

    private AdIdSet() {
        idSet = new HashSet<>(50);
        altIdSet = new HashSet<>(50);
    }

    /**
     * Double-checked locking: the volatile field publishes the fully built instance to other
     * threads, and the lock ensures only one instance is created.
     */
    public static AdIdSet getInstance() {
        if (singleton == null) {
            synchronized (AdIdSet.class) {
                if (singleton == null) {
                    singleton = new AdIdSet();
                }
            }
        }
        return singleton;
    }

    private HashSet<String> idSet;
    private HashSet<String> altIdSet;

    public void addId(String id) {
        // Recreates the set if null, although the constructor already fills both sets.
        if (idSet == null) {
            idSet = new HashSet<>(50);
        }
        idSet.add(id);
    }

    public boolean hasId(String id) {
        return idSet != null && idSet.contains(id);
    }

    public void addAltId(String altId) {
        if (altIdSet == null) {
            altIdSet = new HashSet<>(50);
        }
        altIdSet.add(altId);
    }

    public boolean hasAltId(String altId) {
        return altIdSet != null && altIdSet.contains(altId);
    }

}
