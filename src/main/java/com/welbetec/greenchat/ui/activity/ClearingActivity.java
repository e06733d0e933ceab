/*
 * Shows the settlement screen after a video call. start reads three int ids from the launching
 * Intent and getVideo turns them into a request for the presenter. The result comes back through
 * clearingVideo, which hands the bean to setData. setData fills in the portrait, background, level
 * icon, nickname, show id, call duration and cost. Companion exposes the Intent extra keys so
 * launching code can use the same names that start reads.
 */
package com.welbetec.greenchat.ui.activity;

import android.view.View;
import android.widget.TextView;

import app.base.BaseMvpActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.ClearingVideoBean;
import com.welbetec.greenchat.contract.ClearingVideoPresenter;
import com.welbetec.greenchat.contract.ClearingVideoView;
import com.welbetec.greenchat.mvp.presenter.ClearingPresenter;
import com.welbetec.greenchat.request.ClearingVideoRequst;
import com.welbetec.greenchat.util.FrescoImageLoader;
import com.welbetec.greenchat.util.ImageSuffixes;

public final class ClearingActivity extends BaseMvpActivity<ClearingVideoView, ClearingVideoPresenter> implements ClearingVideoView {

    /**
     * Single shared instance through which other classes read the extra key strings.
     */
    public static final Companion Companion = new Companion();
    private static String ORDER_ID = "ORDER_ID";
    private static String CALLED_USER_ID = "CALLED_USER_ID";
    private static String CREATER_ORDER_ID = "CREATE_ORDER_ID";
    /**
     * Keeps -1 only until start overwrites it with the Intent value, or with -1 again when the
     * extra is absent.
     */
    private int orderId = -1;
    private int calledUserId;//被叫id
    private int createOrderId = -1;//创建订单id

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_clearing;
    }

    private void getRandomUserLabel() {
    }


    //获取视频数据
    private void getVideo() {
        // Ids go out as decimal strings, so an absent order id is sent as "-1" and an absent
        // called user id as "0".
        ClearingVideoRequst request = new ClearingVideoRequst(calledUserId+"",orderId+"",createOrderId+"");
        ClearingVideoPresenter presenter = getMPresenter();
        // With no presenter, no request is sent and setData never runs, so the views keep their
        // layout defaults.
        if (presenter != null) {
            presenter.clearVideo(request);
        }
    }

    @Override
    public void clearingVideo(ClearingVideoBean bean) {
        setData(bean);
    }

    /**
     * The same portrait URL feeds both the medium-suffixed avatar and the background image.
     */
    public final void setData(ClearingVideoBean data) {//这些数据是结算数据
        //视频头像
        ((SimpleDraweeView) findViewById(R.id.clearVideoPortrait)).setImageURI(ImageSuffixes.INSTANCE.appendSuffix(data.getPortarit(), ImageSuffixes.INSTANCE.getMediumSuffix()));
        //背景
        FrescoImageLoader.INSTANCE.loadImage((SimpleDraweeView) findViewById(R.id.clearingCideoBg), data.getPortarit(), 5, 5);
        //视频用户等级
        if (data.getGradeIcon() != null) {
            ((SimpleDraweeView) findViewById(R.id.clearing_video_level)).setImageURI(data.getGradeIcon());
            ((SimpleDraweeView) findViewById(R.id.clearing_video_level)).setVisibility(View.VISIBLE);
        }else{
            ((SimpleDraweeView) findViewById(R.id.clearing_video_level)).setVisibility(View.GONE);
        }
        //用户昵称
        ((TextView) findViewById(R.id.clearing_video_nickname)).setText(data.getNickName());
        //用户showId
        ((TextView) findViewById(R.id.clearing_video_id)).setText(String.format(getString(R.string.profile_show_id), data.getShowId()));
        //通话时长
        int length = data.getCallTimes();
        // Call length is in seconds, each part padded to two digits. For example, 125 gives min 2
        // and sec 5, shown as "02:05". Minutes are not capped, so 6000 seconds shows "100:00".
        int min = length / 60; //分钟
        String leftTimeTxt = min + "";
        if (min < 10) {
            leftTimeTxt = 0 + leftTimeTxt;
        }
        int sec = length % 60; //秒数
        String secStr = sec + "";
        if (sec < 10) {
            secStr = 0 + secStr;
        }
        leftTimeTxt += ":" + secStr;
        ((TextView) findViewById(R.id.clearing_video_time)).setText(leftTimeTxt);
        //费用
        if (data.getMoney() < 10000000) {
            ((TextView) findViewById(R.id.clearing_video_expense)).setText(data.getMoney() + "");
        } else {
            ((TextView) findViewById(R.id.clearing_video_expense)).setText("9999999+");
        }
    }

    @Override
    public void start() {
        // Keys must match the Companion getters that callers use when putting the extras.
        orderId = getIntent().getIntExtra(ORDER_ID, -1);
        calledUserId = getIntent().getIntExtra(CALLED_USER_ID, 0);
        createOrderId = getIntent().getIntExtra(CREATER_ORDER_ID, -1);
        getVideo();
    }

    @Override
    protected ClearingVideoPresenter createPresenter() {
        return new ClearingPresenter();
    }

    public static final class Companion {

        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }

        public final String getCALLED_USER_ID() {
            return ClearingActivity.CALLED_USER_ID;
        }

        public final String getCREATER_ORDER_ID() {
            return ClearingActivity.CREATER_ORDER_ID;
        }

        public final String getORDER_ID() {
            return ClearingActivity.ORDER_ID;
        }
    }


}
