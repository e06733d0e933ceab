/*
 * Model contract with no methods beyond those inherited from IModel.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IModel;

public interface EmptyModel extends IModel {

}
