/*
 * Adds nothing to IModel; it only gives the LoginExtra model its own type.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IModel;

public interface LoginExtraModel extends IModel {
}
