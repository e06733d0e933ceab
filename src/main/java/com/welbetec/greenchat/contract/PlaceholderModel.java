/*
 * Empty model contract that adds nothing to IModel.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IModel;

public interface PlaceholderModel extends IModel {
}
