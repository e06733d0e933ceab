package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.contract.StubModel;
import com.welbetec.greenchat.contract.StubPresenter;
import com.welbetec.greenchat.contract.StubView;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * 美颜预览页，不请求接口
 */
public final class VideoPreviewPresenter extends BasePresenter<StubModel, StubView> implements StubPresenter {
}
