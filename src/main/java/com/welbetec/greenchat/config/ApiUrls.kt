/*
 * Holds every server path as a companion value. Models read the relative paths and hand them to
 * the HTTP service, while the H5 entries are full addresses built from ServerUrls. Relative paths
 * are fixed strings. The H5 addresses are computed on each read, so they depend on the
 * greenchat.server property at that moment.
 */
package com.welbetec.greenchat.config

/**
 * 接口地址：相对于 ServerUrls.baseUrl 的路径；H5 页面地址由 baseUrl 拼出
 */
class ApiUrls private constructor() {

    /**
     * The paths are plain vals, not const. Java therefore reads them through getters on INSTANCE,
     * as in ApiUrls.INSTANCE.getAlipayUnbindUrl() in AliModel.
     */
    companion object {
        @JvmField
        val INSTANCE = Companion

        // 登录、短信
        val loginByPasswordUrl = "api/login/password"
        /**
         * Paths carry no leading slash. ServerUrls.baseUrl always ends in '/', so joining the two
         * gives a single slash.
         */
        val loginByCodeUrl = "api/login/code"
        val shortcutLoginUrl = "api/login/shortcut"
        val sendSmsUrl = "api/sms/send"
        val checkSmsUrl = "api/sms/check"
        val bindPhoneUrl = "api/user/bindPhone"
        val verifyBindPhoneUrl = "api/user/verifyBindPhone"

        // 首页、排行、搜索
        val bannerUrl = "api/home/banners"
        val homeProjectUrl = "api/home/menus"
        val homeDataUrl = "api/home/users"
        val charmRankUrl = "api/rank/charm"
        val richRankUrl = "api/rank/rich"
        val closeRankUrl = "api/rank/close"
        val searchUrl = "api/user/search"

        // 用户
        val userInfoUrl = "api/user/info"
        val invitationUrl = "api/user/invitation"
        val profileUrl = "api/user/profile"
        val albumUrl = "api/album/list"
        val uploadAlbumUrl = "api/album/upload"
        val deleteAlbumsUrl = "api/album/delete"
        val vodByUserUrl = "api/video/byUser"
        val videoListUrl = "api/video/list"
        val deleteVideosUrl = "api/video/delete"
        val videoSignUrl = "api/video/sign"
        val uploadShortVideoUrl = "api/video/upload"
        val followUrl = "api/follow/operate"
        val followListUrl = "api/follow/list"
        val blackUrl = "api/black/operate"
        val blackListUrl = "api/black/list"
        val profileComplaintUrl = "api/complaint/profile"
        val orderComplaintUrl = "api/complaint/order"
        val complaintConfigUrl = "api/complaint/reasons"
        val feedbackUrl = "api/feedback"
        val editInfoUrl = "api/user/edit"
        val uploadPortraitUrl = "api/user/portrait/upload"
        val portraitUrl = "api/user/portrait"
        val personalDataUrl = "api/user/data"
        val authVideoUrl = "api/user/authVideo"
        val videoPriceUrl = "api/price/video"
        val voicePriceUrl = "api/price/voice"
        val setPriceUrl = "api/price/set"
        val changeRankingStateUrl = "api/user/rankingState"

        // 应用
        val checkVersionUrl = "api/app/version"
        val lbsUrl = "api/app/lbs"
        val functionsUrl = "api/app/functions"
        val policyUrl = "api/app/policy"
        val shareUrl = "api/app/share"

        // 钱包、会员
        val userMoneyUrl = "api/wallet/money"
        val moneyListUrl = "api/wallet/rechargeList"
        val payEnableUrl = "api/wallet/payTypes"
        /**
         * alipayUrl is the path BuyVIPModel.getAlipaySign posts to.
         */
        val alipayUrl = "api/pay/alipay"
        val alipaySignUrl = "api/pay/wechat"
        val billListUrl = "api/wallet/bills"
        val vipTimeUrl = "api/vip/time"
        val vipListUrl = "api/vip/list"
        /**
         * AliModel uses all four Alipay bind paths. bindSign goes through submitStringForm for a
         * String payload, and the other three go through submitPayment for a BaseResult.
         */
        val alipayBindSignUrl = "api/alipay/bindSign"
        val alipayAutoBindUrl = "api/alipay/autoBind"
        val alipayManualBindUrl = "api/alipay/manualBind"
        val alipayUnbindUrl = "api/alipay/unbind"

        // 订单、通话、礼物
        val createOrderUrl = "api/order/create"
        val checkOrderUrl = "api/order/check"
        val createImOrderUrl = "api/order/im"
        val heartBeatUrl = "api/order/heartBeat"
        val clearingUrl = "api/order/clearing"
        val giftListUrl = "api/gift/list"

        // H5 页面
        val registerAgreementUrl: String
            get() = "${ServerUrls.baseUrl}h5/registerAgreement"
        val agreementUrl: String
            get() = "${ServerUrls.baseUrl}h5/agreement"
        val profitUrl: String
            get() = "${ServerUrls.baseUrl}h5/profit"
        val shareH5Url: String
            get() = "${ServerUrls.baseUrl}h5/share"
        /**
         * gradeUrl1 is the anchor grade page, and gradeUrl2 is the user grade page.
         */
        val gradeUrl1: String
            get() = "${ServerUrls.baseUrl}h5/grade/anchor"
        val gradeUrl2: String
            get() = "${ServerUrls.baseUrl}h5/grade/user"
    }
}
