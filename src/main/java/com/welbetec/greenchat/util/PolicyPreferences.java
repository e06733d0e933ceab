package com.welbetec.greenchat.util;

import com.base.lib.util.SharedStore;

/**
 * Singleton over two stored booleans; each getter must read the same key its setter writes.
 */
public final class PolicyPreferences extends Object {

    static final e.i.l[] delegatedProperties = new e.i.l[]{
            e.f.b.z.a(new e.f.b.s(e.f.b.z.a(PolicyPreferences.class), "arg", "<v#0>")),
            e.f.b.z.a(new e.f.b.s(e.f.b.z.a(PolicyPreferences.class), "arg", "<v#1>"))};
    public static final PolicyPreferences INSTANCE = new PolicyPreferences();
    private static String agreementKey = "USER_IS_Agreement";
    private static String jurisdictionKey = "USER_IS_JURISDICTION";

    public final void setAgreed(boolean agreed) {
        SharedStore.Companion.put(agreementKey, Boolean.valueOf(agreed));
    }

    public final boolean isAgreed() {
        // The store is built with true beside the key. Each getter passes its own
        // delegatedProperties entry: [0] here and [1] below.
        return new SharedStore<>(agreementKey, true).getValue(null, delegatedProperties[0]);
    }

    public final void setJurisdictionAccepted(boolean accepted) {
        SharedStore.Companion.put(jurisdictionKey, Boolean.valueOf(accepted));
    }

    public final boolean isJurisdictionAccepted() {
        return new SharedStore<>(jurisdictionKey, true).getValue(null, delegatedProperties[1]);
    }

    private PolicyPreferences() {
    }

}
