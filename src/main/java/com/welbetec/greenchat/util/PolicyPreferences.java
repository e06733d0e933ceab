/*
 * Stores two boolean consent flags in Preference under fixed keys. The setters write with the
 * static put method, and the getters read through a Preference delegate whose default is true, so
 * a flag that was never set reads as true.
 */
package com.welbetec.greenchat.util;

import app.statusbar.Preference;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PolicyPreferences extends Object {

    /**
     * Index 0 serves the agreement getter and index 1 the jurisdiction getter, each passed as the
     * property argument to getValue.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(PolicyPreferences.class), "arg", "<v#0>")),
            Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(PolicyPreferences.class), "arg", "<v#1>"))};
    public static final PolicyPreferences INSTANCE = new PolicyPreferences();
    private static String agreementKey = "USER_IS_Agreement";
    private static String jurisdictionKey = "USER_IS_JURISDICTION";

    public final void setAgreed(boolean agreed) {
        Preference.put(agreementKey, Boolean.valueOf(agreed));
    }

    public final boolean isAgreed() {
        return new Preference<>(agreementKey, true).getValue(null, delegatedProperties[0]);
    }

    public final void setJurisdictionAccepted(boolean accepted) {
        Preference.put(jurisdictionKey, Boolean.valueOf(accepted));
    }

    public final boolean isJurisdictionAccepted() {
        return new Preference<>(jurisdictionKey, true).getValue(null, delegatedProperties[1]);
    }

    private PolicyPreferences() {
    }

}
