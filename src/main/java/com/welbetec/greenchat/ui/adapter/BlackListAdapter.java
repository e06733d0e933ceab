package com.welbetec.greenchat.ui.adapter;

import android.app.Activity;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.BlackListBean;
import com.welbetec.greenchat.util.PictureUtil;

import kotlin.KotlinNullPointerException;
import kotlin.Metadata;

import java.util.ArrayList;

@Metadata(bv = {1, 0, 3}, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B%\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0016\u0010\u0006\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0007j\b\u0012\u0004\u0012\u00020\u0002`\b\u00a2\u0006\u0002\u0010\tJ\u001c\u0010\f\u001a\u00020\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u00032\b\u0010\u000f\u001a\u0004\u0018\u00010\u0002H\u0014R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u0010"}, d2 = {"Lcom/welbetec/greenchat/ui/adapter/BlackListAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/welbetec/greenchat/bean/BlackListBean;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "context", "Landroid/app/Activity;", "datas", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "(Landroid/app/Activity;Ljava/util/ArrayList;)V", "getContext", "()Landroid/app/Activity;", "convert", "", "helper", "item", "app_release"}, k = 1, mv = {1, 1, 13})
public final class BlackListAdapter extends BaseQuickAdapter<BlackListBean, BaseViewHolder> {
    private final Activity context;

    public BlackListAdapter(Activity activity, ArrayList<BlackListBean> arrayList) {
        super(R.layout.item_blacklist, arrayList);
        this.context = activity;
    }

    public final Activity getContext() {
        return this.context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BlackListBean blackListBean) {
        SimpleDraweeView il_head = baseViewHolder != null ? (SimpleDraweeView) baseViewHolder.getView(R.id.il_head) : null;
        if (il_head != null) {
            SimpleDraweeView simpleDraweeView = baseViewHolder != null ? (SimpleDraweeView) baseViewHolder.getView(R.id.imv_super_head) : null;
            if (simpleDraweeView != null) {
                // Small thumbnail of the portrait plus the full-size portrait
                Uri uri = Uri.parse(PictureUtil.Companion.resizeUrl(blackListBean != null ? blackListBean.getPortrait() : null, PictureUtil.Companion.getIMG_100()));
                Uri uri2 = Uri.parse(blackListBean != null ? blackListBean.getPortrait() : null);
                DraweeController controller = Fresco.newDraweeControllerBuilder().setLowResImageRequest(ImageRequest.fromUri(uri)).setImageRequest(ImageRequest.fromUri(uri2)).setOldController(il_head.getController()).build();
                il_head.setController(controller);
                simpleDraweeView.setImageURI(blackListBean != null ? blackListBean.getGradeHeadUrl() : null);
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.tv_name, blackListBean != null ? blackListBean.getNickName() : null);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.tv_signatures, blackListBean != null ? blackListBean.getIntro() : null);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.addOnClickListener(new int[]{R.id.tv_mask});
                    return;
                }
                return;
            }
            throw new KotlinNullPointerException();
        }
        throw new KotlinNullPointerException();
    }
}
