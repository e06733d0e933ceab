/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation at run time. No
 * method has a fixed path: each takes an @Url string that Retrofit resolves against the client's
 * base URL, so one signature can serve any endpoint. Parameters travel as a @QueryMap in the query
 * string, even on POST, or as multipart parts or a @Body. Each call returns an RxJava Observable
 * of a response wrapper: HttpResult for one value, HttpResultList for a list, HttpResultPageList
 * for a page, or BaseResult when only the status is needed.
 */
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

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ApiService {

    /**
     * Paged POST whose map entries become query parameters, not form fields; Retrofit rejects a
     * null map, a null key or a null value with IllegalArgumentException. Example: the map
     * {page=2, size=10} adds ?page=2&size=10 to the resolved path.
     */
    @POST
    Observable<HttpResultPageList<HomeDataBean>> getHomeData(@Url String path, @QueryMap Map<String, String> request);

    /**
     * submitForm, updateInfo, submitSettings, submitRequest and many methods below share this
     * exact signature and differ only in name; the path alone decides which endpoint is hit.
     */
    @POST
    Observable<BaseResult> submitForm(@Url String path, @QueryMap Map<String, String> request);

    /**
     * A GET whose map goes into the query string and whose response data is a single String;
     * getStringData declares the same shape.
     */
    @GET
    Observable<HttpResult<String>> submitStringForm(@Url String path, @QueryMap Map<String, String> request);

    /**
     * Only the path is sent, so any parameters must already be encoded into it.
     */
    @GET
    Observable<HttpResult<PortraitBean>> getPortrait(@Url String path);

    @GET
    Observable<HttpResult<WeChatSignBean>> getWeChatSign(@Url String path, @QueryMap Map<String, String> request);

    @GET
    Observable<HttpResultList<RechargeListBean>> getRechargeList(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResultList<VideoBean>> getVideos(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResultList<ShareBean>> getShareList(@Url String path, @QueryMap Map<String, String> request);

    @GET
    Observable<HttpResultPageList<FollowAndFansBean>> getFollowAndFans(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<String>> getStringResult(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResultList<ReportReasonBean>> getReportReasons(@Url String path, @QueryMap Map<String, String> request);

    /**
     * Emits VideoHeartBean directly, with no HttpResult wrapper; getBill below does the same with
     * BillBean.
     */
    @POST
    Observable<VideoHeartBean> getVideoHeart(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> updateInfo(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<ClearingVideoBean>> getClearingVideo(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<OrderBean>> getOrder(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<CheckVersionBean>> getVersionInfo(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> submitSettings(@Url String path, @QueryMap Map<String, String> request);

    @Multipart
    @POST
    Observable<HttpResult<PhotoBean>> uploadPhoto(@Url String path, @Part List<MultipartBody.Part> uploadFiles);

    @POST
    Observable<BaseResult> submitRequest(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<LoginBean>> login(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> updateSetting(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<HomeListBean>> getHomeList(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BillBean> getBill(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> updateRelation(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResultList<BannerBean>> getBanners(@Url String path, @QueryMap Map<String, String> request);

    /**
     * Paged POST of ranking entries; getRankingGroups below pages groups of them instead.
     */
    @POST
    Observable<HttpResultPageList<RankingListBean>> getRankingList(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> submitLike(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> submitReport(@Url String path, @QueryMap Map<String, String> request);

    /**
     * getCount uses POST, and getCounter below is the GET version with the same types. The data is
     * a boxed Integer, so unboxing a null value throws NullPointerException.
     */
    @POST
    Observable<HttpResult<Integer>> getCount(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<RechargeTypeBean>> getRechargeTypes(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> submitUnfollow(@Url String path, @QueryMap Map<String, String> request);

    /**
     * Path-only POST sending no query parameters; getEnjoyList, getText, getLongValue and
     * getVipList follow the same pattern.
     */
    @POST
    Observable<HttpResultList<PersonalDataBean>> getPersonalData(@Url String path);

    @POST
    Observable<BaseResult> submitBlock(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<OrderBean>> createOrder(@Url String path, @QueryMap Map<String, String> request);

    @GET
    Observable<HttpResult<UserInfoBean>> getUserInfo(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResultList<EnjoyBean>> getEnjoyList(@Url String path);

    @POST
    Observable<BaseResult> submitFollow(@Url String path, @QueryMap Map<String, String> request);

    /**
     * getPriceListSimple declares the identical GET signature under another name.
     */
    @GET
    Observable<HttpResultList<PriceListBean>> getPriceList(@Url String path);

    @GET
    Observable<HttpResult<Integer>> getCounter(@Url String path, @QueryMap Map<String, String> request);

    @GET
    Observable<HttpResultList<AlbumBean>> getAlbum(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<String>> getText(@Url String path);

    @POST
    Observable<HttpResult<PolicyBean>> getPolicy(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> updateAlbum(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> submitIcon(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> submitProfile(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> submitComment(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> submitPayment(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<BaseResult> updateUserNickname(@Url String path, @QueryMap Map<String, String> request);

    @GET
    Observable<HttpResult<String>> getStringData(@Url String path, @QueryMap Map<String, String> request);

    @Multipart
    @POST
    Observable<HttpResult<String>> uploadFile(@Url String path, @Part List<MultipartBody.Part> uploadFiles);

    /**
     * Form fields go into the query string through the map while the files travel in the multipart
     * body; uploadFormData has the same signature.
     */
    @Multipart
    @POST
    Observable<BaseResult> uploadMultipart(@Url String path, @QueryMap Map<String, String> requestMap, @Part List<MultipartBody.Part> uploadFiles);

    @Multipart
    @POST
    Observable<BaseResult> uploadFormData(@Url String path, @QueryMap Map<String, String> requestMap, @Part List<MultipartBody.Part> uploadFiles);

    /**
     * Both part lists go into one multipart body, the first list's parts ahead of the second's,
     * following parameter order.
     */
    @Multipart
    @POST
    Observable<BaseResult> uploadFormDataWithFiles(@Url String path, @QueryMap Map<String, String> requestMap, @Part List<MultipartBody.Part> uploadFiles1, @Part List<MultipartBody.Part> uploadFiles2);

    @GET
    Observable<HttpResultList<PriceListBean>> getPriceListSimple(@Url String path);

    @POST
    Observable<HttpResultPageList<SearchDataBean>> searchData(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<Long>> getLongValue(@Url String path);

    /**
     * Overloaded by a getVideoList taking a RequestBody; Java picks by the static type of the
     * second argument, so passing a bare null there fails to compile as ambiguous.
     */
    @POST
    Observable<HttpResultList<VideoListBean>> getVideoList(@Url String path, @QueryMap Map<String, String> request);

    @GET
    Observable<HttpResultPageList<BlackListBean>> getBlackList(@Url String path, @QueryMap Map<String, String> request);

    /**
     * Each page item is itself an ArrayList of RankingListBean, so the page holds groups rather
     * than single entries.
     */
    @POST
    Observable<HttpResultPageList<ArrayList<RankingListBean>>> getRankingGroups(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResult<FunctionBean>> getFunctions(@Url String path, @QueryMap Map<String, String> request);

    @POST
    Observable<HttpResultList<VIPBean>> getVipList(@Url String path);

    @GET
    Observable<HttpResult<ProfileBean>> getProfile(@Url String path, @QueryMap Map<String, String> request);

    /**
     * Returns the signature as HttpResult<String>, the same type MiscModel.getAlipaySign emits.
     */
    @GET
    Observable<HttpResult<String>> getAlipaySign(@Url String path, @QueryMap Map<String, String> request);

    /**
     * These take the request as a JSON body, built by RequestHelper.toRequestBody.
     */
    @POST
    Observable<HttpResultList<VideoListBean>> getVideoList(@Url String path, @Body RequestBody request);

    /**
     * The RequestBody is sent unchanged as the POST body with the media type it carries; no query
     * map is added.
     */
    @POST
    Observable<BaseResult> deleteVideos(@Url String path, @Body RequestBody request);

    /**
     * Same body handling as deleteVideos, emitting only a BaseResult status.
     */
    @POST
    Observable<BaseResult> changeRankingState(@Url String path, @Body RequestBody request);
}
