package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.http.ApiService;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.contract.OnlineStateModel;
import com.welbetec.greenchat.request.RankingOnlineStateRequest;
import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0016\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t"}, d2 = {"Lcom/welbetec/greenchat/mvp/model/WebViewModel;", "Lcom/priroria/baselibs/mvp/BaseModel;", "Lcom/welbetec/greenchat/mvp/contract/WebViewContract$Model;", "()V", "changeRankingState", "Lio/reactivex/Observable;", "Lcom/priroria/baselibs/bean/BaseBean;", "request", "Lcom/welbetec/greenchat/request/RankingOnlineStateRequest;", "app_release"}, k = 1, mv = {1, 1, 13})
public final class WebViewModel extends BaseModel implements OnlineStateModel {
    
    @Override
    public Observable<BaseResult> changeOnlineState(RankingOnlineStateRequest request) {
        return ((ApiService) ApiServiceFactory.INSTANCE.getService()).changeRankingState(ApiUrls.INSTANCE.getChangeRankingStateUrl(), RequestHelper.INSTANCE.toRequestBody(request));
    }
    
    public WebViewModel() {
        super();
    }
}
