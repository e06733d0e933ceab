package com.welbetec.greenchat.mvp.model;

import com.welbetec.greenchat.contract.EmptyModel;

import com.priroria.baselibs.mvp.BaseModel;

/**
 * 视频认证录制页，不请求接口
 */
public final class VideoAuthRecordModel extends BaseModel implements EmptyModel {
}
