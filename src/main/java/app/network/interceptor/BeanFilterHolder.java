/*
 * Holds one process-wide Filter in a static field and asks it whether a BaseResult bean should be
 * accepted; setFilter replaces it for every caller.
 */
package app.network.interceptor;

import app.base.Filter;
import app.base.bean.BaseResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * 实体过滤持有者
 */
public final class BeanFilterHolder {
    public static final BeanFilterHolder INSTANCE = new BeanFilterHolder();
    private static Filter filter;

    private BeanFilterHolder() {
    }

    public final void setFilter(Filter filter) {
        BeanFilterHolder.filter = filter;
    }

    public final boolean shouldAccept(BaseResult bean) {
        Filter current = filter;
        // No filter set: everything is accepted
        if (current == null) {
            return true;
        }
        // A null answer from the filter ends in a NullPointerException rather than a default.
        Boolean accept = current.accept(bean);
        if (accept != null) {
            return accept.booleanValue();
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
