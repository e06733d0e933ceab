package com.welbetec.greenchat.http;

import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.BannerBean;
import com.welbetec.greenchat.bean.BillBean;
import com.welbetec.greenchat.bean.BlackListBean;
import com.welbetec.greenchat.bean.CheckVersionBean;
import com.welbetec.greenchat.bean.ClearingVideoBean;
import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.bean.FollowAndFansBean;
import com.welbetec.greenchat.bean.FunctionBean;
import com.welbetec.greenchat.bean.HomeDataBean;
import com.welbetec.greenchat.bean.HomeListBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.bean.LoginBean;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.bean.PersonalDataBean;
import com.welbetec.greenchat.bean.PhotoBean;
import com.welbetec.greenchat.bean.PolicyBean;
import com.welbetec.greenchat.bean.PortraitBean;
import com.welbetec.greenchat.bean.PriceListBean;
import com.welbetec.greenchat.bean.ProfileBean;
import com.welbetec.greenchat.bean.RankingListBean;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.bean.SearchDataBean;
import com.welbetec.greenchat.bean.ShareBean;
import com.welbetec.greenchat.bean.UserInfoBean;
import com.welbetec.greenchat.bean.VIPBean;
import com.welbetec.greenchat.bean.VideoBean;
import com.welbetec.greenchat.bean.VideoHeartBean;
import com.welbetec.greenchat.bean.VideoListBean;
import com.welbetec.greenchat.bean.WeChatSignBean;

import app.base.bean.BaseResult;

import d.a.k_2;

import h.G;

import app.marker.d_2;
import app.marker.i_2;
import app.marker.l;
import app.marker.n;
import app.marker.r;
import app.marker.u;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every method takes a String path first, so the target is chosen per call. A method fixes only
 * its annotation and the result type it declares.
 */
public interface ApiService {

    /**
     * Returns a paged wrapper of HomeDataBean, while getHomeList returns a single HomeListBean, so
     * the two are not interchangeable.
     */
    @l
    k_2<HttpResultPageList<HomeDataBean>> getHomeData(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> submitForm(@u String path, @r Map<String, String> request);

    @d_2
    k_2<HttpResult<String>> submitStringForm(@u String path, @r Map<String, String> request);

    @d_2
    k_2<HttpResult<PortraitBean>> getPortrait(@u String path);

    @d_2
    k_2<HttpResult<WeChatSignBean>> getWeChatSign(@u String path, @r Map<String, String> request);

    @d_2
    k_2<HttpResultList<RechargeListBean>> getRechargeList(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResultList<VideoBean>> getVideos(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResultList<ShareBean>> getShareList(@u String path, @r Map<String, String> request);

    @d_2
    k_2<HttpResultPageList<FollowAndFansBean>> getFollowAndFans(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResult<String>> getStringResult(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResultList<ReportReasonBean>> getReportReasons(@u String path, @r Map<String, String> request);

    /**
     * getVideoHeart and getBill declare bare beans rather than an HttpResult wrapper, so callers
     * read fields from the bean itself.
     */
    @l
    k_2<VideoHeartBean> getVideoHeart(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> updateInfo(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResult<ClearingVideoBean>> getClearingVideo(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResult<OrderBean>> getOrder(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResult<CheckVersionBean>> getVersionInfo(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> submitSettings(@u String path, @r Map<String, String> request);

    @i_2
    @l
    k_2<HttpResult<PhotoBean>> uploadPhoto(@u String path, @n List<G.b_2> uploadFiles);

    @l
    k_2<BaseResult> submitRequest(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResult<LoginBean>> login(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> updateSetting(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResult<HomeListBean>> getHomeList(@u String path, @r Map<String, String> request);

    @l
    k_2<BillBean> getBill(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> updateRelation(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResultList<BannerBean>> getBanners(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResultPageList<RankingListBean>> getRankingList(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> submitLike(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> submitReport(@u String path, @r Map<String, String> request);

    /**
     * getCount and getCounter share one signature and differ only in their method annotation, so
     * check which annotation a caller needs before picking one.
     */
    @l
    k_2<HttpResult<Integer>> getCount(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResult<RechargeTypeBean>> getRechargeTypes(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> submitUnfollow(@u String path, @r Map<String, String> request);

    /**
     * Like getPortrait, getEnjoyList, getPriceList, getText, getPriceListSimple, getLongValue and
     * getVipList, this takes only the path and no request map.
     */
    @l
    k_2<HttpResultList<PersonalDataBean>> getPersonalData(@u String path);

    @l
    k_2<BaseResult> submitBlock(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResult<OrderBean>> createOrder(@u String path, @r Map<String, String> request);

    @d_2
    k_2<HttpResult<UserInfoBean>> getUserInfo(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResultList<EnjoyBean>> getEnjoyList(@u String path);

    @l
    k_2<BaseResult> submitFollow(@u String path, @r Map<String, String> request);

    /**
     * Identical to getPriceListSimple in annotation, parameters and result type; only the name
     * differs.
     */
    @d_2
    k_2<HttpResultList<PriceListBean>> getPriceList(@u String path);

    @d_2
    k_2<HttpResult<Integer>> getCounter(@u String path, @r Map<String, String> request);

    @d_2
    k_2<HttpResultList<AlbumBean>> getAlbum(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResult<String>> getText(@u String path);

    @l
    k_2<HttpResult<PolicyBean>> getPolicy(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> updateAlbum(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> submitIcon(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> submitProfile(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> submitComment(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> submitPayment(@u String path, @r Map<String, String> request);

    @l
    k_2<BaseResult> updateUserNickname(@u String path, @r Map<String, String> request);

    /**
     * Same annotation, parameters and result type as submitStringForm.
     */
    @d_2
    k_2<HttpResult<String>> getStringData(@u String path, @r Map<String, String> request);

    @i_2
    @l
    k_2<HttpResult<String>> uploadFile(@u String path, @n List<G.b_2> uploadFiles);

    /**
     * uploadMultipart and uploadFormData have the same signature and annotations; only the names
     * differ.
     */
    @i_2
    @l
    k_2<BaseResult> uploadMultipart(@u String path, @r Map<String, String> requestMap, @n List<G.b_2> uploadFiles);

    @i_2
    @l
    k_2<BaseResult> uploadFormData(@u String path, @r Map<String, String> requestMap, @n List<G.b_2> uploadFiles);

    /**
     * Takes two separate file lists with the same annotation, alongside the request map.
     */
    @i_2
    @l
    k_2<BaseResult> uploadFormDataWithFiles(@u String path, @r Map<String, String> requestMap, @n List<G.b_2> uploadFiles1, @n List<G.b_2> uploadFiles2);

    @d_2
    k_2<HttpResultList<PriceListBean>> getPriceListSimple(@u String path);

    @l
    k_2<HttpResultPageList<SearchDataBean>> searchData(@u String path, @r Map<String, String> request);

    /**
     * The result type is a boxed Long, so unbox the wrapped value only after a null check.
     */
    @l
    k_2<HttpResult<Long>> getLongValue(@u String path);

    @l
    k_2<HttpResultList<VideoListBean>> getVideoList(@u String path, @r Map<String, String> request);

    @d_2
    k_2<HttpResultPageList<BlackListBean>> getBlackList(@u String path, @r Map<String, String> request);

    /**
     * Each page item is itself an ArrayList of RankingListBean, unlike the flat pages of
     * getRankingList.
     */
    @l
    k_2<HttpResultPageList<ArrayList<RankingListBean>>> getRankingGroups(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResult<FunctionBean>> getFunctions(@u String path, @r Map<String, String> request);

    @l
    k_2<HttpResultList<VIPBean>> getVipList(@u String path);

    @d_2
    k_2<HttpResult<ProfileBean>> getProfile(@u String path, @r Map<String, String> request);
}
