package com.welbetec.greenchat.mvp.model;

import com.welbetec.greenchat.contract.PlaceholderModel;

import com.priroria.baselibs.mvp.BaseModel;

/**
 * 账单详情页，不请求接口
 */
public final class DiamondsRecordDetailsModel extends BaseModel implements PlaceholderModel {
}
