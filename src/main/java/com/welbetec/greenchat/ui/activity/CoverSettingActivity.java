/*
 * Shows the user's album as a three-column grid and lets them add photos to it or delete them,
 * with all server work passed to an AlbumPresenter. The adapter's list always begins with a
 * placeholder item at index 0, which acts as the "add photo" tile, so list positions are one ahead
 * of real photos. Loading, uploading and deleting each build a request here, send it through the
 * presenter and come back through the AlbumView callbacks, which rebuild or extend the list. A
 * delete mode on the adapter decides whether a tap marks a photo for removal or opens a preview.
 */
package com.welbetec.greenchat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseTitleActivity;
import app.base.bean.BaseResult;
import com.welbetec.greenchat.util.DialogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.PhotoBean;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.contract.AlbumPresenter;
import com.welbetec.greenchat.contract.AlbumView;
import com.welbetec.greenchat.mvp.presenter.CoverSettingPresenter;
import com.welbetec.greenchat.request.AlbumListRequest;
import com.welbetec.greenchat.request.DeleteAlbumsRequest;
import com.welbetec.greenchat.request.UploadMultipleRequest;
import com.welbetec.greenchat.ui.adapter.CoverAlbumAdapter;
import com.welbetec.greenchat.util.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.photo.preview.lib.ui.ImagePreview.ImagePreviewBuilder;
import com.yanzhenjie.permission.runtime.Permission;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CoverSettingActivity
        extends BaseTitleActivity<AlbumView, AlbumPresenter> implements AlbumView {
    private int operateType;
    /**
     * The list handed to the adapter, with the placeholder first; albumList swaps in the server
     * list with a new placeholder inserted at index 0.
     */
    private ArrayList<AlbumBean> data;
    private CoverAlbumAdapter adapter;

    @Override protected AlbumPresenter createPresenter() {
        return new CoverSettingPresenter();
    }

    @Override protected int attachChildLayoutRes() {
        return R.layout.activity_cover_setting;
    }

    @Override public void start() {
        getAlbum();
    }

    /**
     * Builds the grid with only the placeholder and wires the tap, mode-toggle and confirm
     * handlers; the real album arrives later through start and albumList.
     */
    @Override public void initView() {
        super.initView();
        setBaseTitleText(R.string.album_setting_title);
        this.data = new ArrayList<>();
        // the first item is the "add photo" slot
        this.data.add(new AlbumBean("", 0, 1));
        this.adapter = new CoverAlbumAdapter(data);
        ((RecyclerView) findViewById(R.id.coverRecycler)).setLayoutManager(new GridLayoutManager(this, 3));
        ((RecyclerView) findViewById(R.id.coverRecycler)).setAdapter(adapter);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the placeholder, so it opens the picker only outside delete mode
                // and is ignored while deleting, which means it can never be marked for deletion.
                if (position == 0) {
                    if (!CoverSettingActivity.this.adapter.isDelete()) {
                        selectImg();
                    }
                } else {
                    // In delete mode a tap flips the photo's del flag, then setDelState re-checks
                    // whether the confirm button should be enabled.
                    if (CoverSettingActivity.this.adapter.isDelete()) {
                        CoverSettingActivity.this.adapter.getData().get(position)
                                .setDel(!CoverSettingActivity.this.adapter.getData().get(position).isDel());
                        CoverSettingActivity.this.adapter.notifyItemChanged(position);
                        setDelState();
                    } else {
                        // The preview list leaves out the placeholder, so grid position 3 becomes
                        // preview index 2.
                        showBiggerView(position - 1, data);
                    }
                }
            }
        });
        // toggles the delete mode
        setTextOperator(R.string.cover_operate, new Function0() {
            // Both branches flip the adapter's delete flag; leaving delete mode restores the
            // operator text and hides the confirm button, and entering it shows the cancel text
            // and the button.
            @Override public Object invoke() {
                if (adapter.isDelete()) {
                    adapter.setDelete(!adapter.isDelete());
                    setTextOperator(R.string.cover_operate);
                    ((Button) findViewById(R.id.coverOperateConfirm)).setVisibility(View.GONE);
                } else {
                    adapter.setDelete(!adapter.isDelete());
                    setTextOperator(R.string.cover_cancel);
                    ((Button) findViewById(R.id.coverOperateConfirm)).setVisibility(View.VISIBLE);
                }
                // A full refresh is needed because every item's look depends on the delete mode.
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        });
        ((Button) findViewById(R.id.coverOperateConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                delete();
            }
        });
    }

    private void selectImg() {
        // Storage and camera groups are asked for together; the picker opens only if they are
        // granted, otherwise the second callback shows a tip dialog.
        final String[] granted = ArraysKt.plus(Permission.Group.STORAGE, Permission.Group.CAMERA);
        checkPermissom(granted, new Function0() {
            @Override public Object invoke() {
                // Request code 188 must match the check in onActivityResult, or the chosen images
                // are never uploaded.
                PictureSelector
                        .create(CoverSettingActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .compress(true)
                        .minSelectNum(1)
                        .maxSelectNum(9)
                        .imageSpanCount(3)
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .forResult(188);
                return Unit.INSTANCE;
            }
        }, new Function0() {
            @Override public Object invoke() {
                Activity activity = CoverSettingActivity.this;
                DialogUtils.showPermissionTip(activity, activity.getString(R.string.permission_camera_tip));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Asks for the current user's album; if no presenter is attached the request is silently
     * skipped and the grid keeps its current items.
     */
    private void getAlbum() {
        AlbumListRequest listRequest =
                new AlbumListRequest(UserProfile.INSTANCE.getUserId2());
        AlbumPresenter mPresenter = getMPresenter();
        if (null != mPresenter) {
            mPresenter.requestAlbumList(listRequest);
        }
    }

    /**
     * Enables confirm only while at least one item is marked, and stops at the first marked one it
     * finds.
     */
    private void setDelState() {
        boolean hasDelete = false;
        for (AlbumBean data : adapter.getData()) {
            if (data.isDel()) {
                hasDelete = true;
                break;
            }
        }
        ((Button) findViewById(R.id.coverOperateConfirm)).setEnabled(hasDelete);
    }

    /**
     * Copies every URL except index 0 into a new list, so the index passed in must already have
     * the placeholder offset removed. For example, with the list [placeholder, A, B, C], a tap on
     * grid position 2 arrives here as index 1, and the preview opens on B.
     */
    private void showBiggerView(int position, ArrayList<AlbumBean> urls) {
        ArrayList<String> datas = new ArrayList<>();
        // skip the "add photo" slot at index 0
        for (int i = 0, j = urls.size(); i < j; i++) {
            if (i > 0) {
                datas.add(urls.get(i).getUrl());
            }
        }
        ImagePreviewBuilder previewBuilder = new ImagePreviewBuilder(this);
        previewBuilder.setImages(datas);
        previewBuilder.setIndex(position);
        previewBuilder.setShowIndicator(false);
        previewBuilder.start();
    }

    /**
     * Gathers each marked item as a url and status pair into a JSON array and sends it only when
     * the array is not empty; an item whose fields fail to serialize is logged and left out.
     */
    private void delete() {
        JSONArray json = new JSONArray();
        for (AlbumBean bean : adapter.getData()) {
            if (bean.isDel()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("url", bean.getUrl());
                    object.put("status", bean.getStatus());
                    json.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (json.length() > 0) {
            DeleteAlbumsRequest request = new DeleteAlbumsRequest(json.toString());
            AlbumPresenter mPresenter = getMPresenter();
            if (null != mPresenter) {
                mPresenter.deleteAlbums(request);
            }
        }
    }

    /**
     * The incoming list is changed in place by inserting the placeholder at index 0, so the index
     * 0 rule holds after every reload.
     */
    @Override public void albumList(ArrayList<AlbumBean> list) {
        data = list;
        data.add(0, new AlbumBean("", 0, 1));
        // The adapter is null only before initView has run, so a result arriving that early is
        // stored in data but not shown.
        if (null != adapter) {
            adapter.setNewData(data);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only images that the picker reports as compressed are uploaded, using their compressed
        // paths; the request is still sent if none qualify.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> paths = new ArrayList<>();
            for (LocalMedia path : selectList) {
                if (path.isCompressed()) {
                    paths.add(path.getCompressPath());
                }
            }
            JSONObject object = new JSONObject();
            try {
                // The form data carries the user id as a string in a JSON object; a serialization
                // failure is logged and an empty object is sent.
                object.put("userId", String.valueOf(UserProfile.INSTANCE.getUserId2()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UploadMultipleRequest request = new UploadMultipleRequest(
                    "file", paths, "multipart/form-data", object.toString());
            AlbumPresenter mPresenter = getMPresenter();
            if (null != mPresenter) {
                mPresenter.uploadPhotos(request);
            }
        }
    }

    /**
     * The toast reports the count from getDelNum, and each returned album entry is appended after
     * the existing items, built with 2 as its third constructor argument where the placeholder
     * uses 1.
     */
    @Override public void uploadSuccess(PhotoBean bean) {
        Toast ts = Toast.makeText(
                this, "上传成功,其中" + bean.getDelNum() + "张失败", Toast.LENGTH_SHORT);
        ts.show();
        for (PhotoBean.Album album : bean.getAlbum()) {
            if (null != adapter) {
                adapter.addData(new AlbumBean(album.getUrl(), album.getStatus(), 2));
            }
            if (null != adapter) {
                // This refresh runs once per appended entry, not once after the loop.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override public void deletePhotos(BaseResult bean) {
        // Only result code 1006 reloads the album and leaves delete mode; for any other code the
        // marks and the mode stay as they were.
        if (bean.getResultCode() == 1006) {
            getAlbum();
            // Delete mode is switched off directly rather than toggled, so the operator text and
            // the confirm button are reset to match it.
            adapter.setDelete(false);
            setTextOperator(R.string.cover_operate);
            ((Button) findViewById(R.id.coverOperateConfirm)).setVisibility(View.GONE);
        }
    }

    public final int getOperateType() {
        return operateType;
    }

    public final void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public final ArrayList<AlbumBean> getData() {
        return data;
    }

    public final void setData(ArrayList<AlbumBean> data) {
        this.data = data;
    }

    public final CoverAlbumAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(CoverAlbumAdapter adapter) {
        this.adapter = adapter;
    }
}
