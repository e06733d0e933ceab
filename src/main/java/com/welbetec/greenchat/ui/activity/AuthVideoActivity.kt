/*
 * Collects a square-cropped portrait and a recorded video, then submits both with a four-digit
 * number through the presenter. Taps on the portrait and video views first check runtime
 * permissions, then open the picture selector or the recording activity for a result.
 * onActivityResult routes each result by request code into setPortrait or setVideoCover. Those
 * setters store the paths and call checkStatus, so the commit button is enabled only once both
 * paths are non-empty. The presenter replies through authVideoResult, which closes the screen with
 * RESULT_OK on success.
 */
package com.welbetec.greenchat.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import app.base.BaseTitleActivity
import app.base.bean.BaseResult
import app.base.util.showToast
import com.welbetec.greenchat.R
import com.welbetec.greenchat.callbacks.getFileUri
import com.welbetec.greenchat.contract.AuthVideoContractPresenter
import com.welbetec.greenchat.contract.AuthVideoView
import com.welbetec.greenchat.mvp.presenter.AuthVideoPresenter
import com.welbetec.greenchat.request.AuthVideoRequest
import com.welbetec.greenchat.util.GlideImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_video_auth.*
import java.io.File

class AuthVideoActivity: BaseTitleActivity<AuthVideoView, AuthVideoContractPresenter>(), AuthVideoView {
    companion object {
        const val REQUEST_RECORD_AUTH_VIDEO = 0x01
        const val VIDEO_RECORD_COVERPATH = "coverpath"
        const val VIDEO_RECORD_VIDEPATH = "path"
    }

    /**
     * Keeps 9527 until recordAuthVideo draws a new number. The same value goes to the recorder and
     * later into the request, so the upload carries the number shown for the latest recording.
     */
    var randomNum: Int = 9527
    private var portraitUrl = ""
    private var videoPath = ""

    override fun attachChildLayoutRes(): Int = R.layout.activity_video_auth

    override fun createPresenter(): AuthVideoContractPresenter = AuthVideoPresenter()

    override fun start() {
        setBaseTitleText(R.string.videoauth_title3)
        portraitView.setOnClickListener {
            // The callback runs only after checkPermissom has cleared the camera and storage
            // groups; the video path below also needs the microphone.
            checkPermissom(Permission.Group.CAMERA + Permission.Group.STORAGE,
                    { chooseOrTakePortrait() })
        }
        videoView.setOnClickListener {
            checkPermissom(Permission.Group.CAMERA + Permission.Group.MICROPHONE + Permission.Group.STORAGE,
                    { recordAuthVideo() })
        }
        video_auth_commit.setOnClickListener {
            uploadAuthVideo()
        }
    }


    override fun authVideoResult(bean: BaseResult) {
        // Only result code 1005 counts as success. Any other code shows a failure toast and leaves
        // the screen open, so the user can retry.
        if (bean.resultCode == 1005) {
            showToast(this@AuthVideoActivity, getString(R.string.video_auth_upload_succeed))
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            showToast(this@AuthVideoActivity, getString(R.string.video_auth_upload_failed))
        }
    }

    private fun checkStatus() {
        // Both fields start as empty strings, so the button stays disabled until both setPortrait
        // and setVideoCover have run.
        video_auth_commit.isEnabled =  !TextUtils.isEmpty(portraitUrl) && !TextUtils.isEmpty(videoPath)
    }

    private fun chooseOrTakePortrait() {
        showImageLoader()
    }

    private fun recordAuthVideo(){
        var recordIntent = Intent(this,VideoAuthRecordActivity::class.java)
        // Math.random() is in [0,1), so the result falls in 1000..9999. For example, 0.5 gives
        // (4.5 + 1) * 1000 = 5500. Each recording attempt draws a fresh number.
        randomNum =((Math.random() * 9 + 1) * 1000).toInt()
        recordIntent.putExtra("random_num",randomNum)
        startActivityForResult(recordIntent, REQUEST_RECORD_AUTH_VIDEO)
    }

    private fun setPortrait(portraitUrl: String) {
        video_auth_portrait.setImageURI(getFileUri(File(portraitUrl)))
        video_auth_portrait_add.visibility = View.GONE
        video_auth_portrait_change.visibility = View.VISIBLE
        this.portraitUrl = portraitUrl
        checkStatus()
    }

    private fun setVideoCover(coverPath:String?,videoPath:String?){
        // A result without both extras returns early and keeps any earlier cover and video.
        if (coverPath==null || videoPath==null){
            return
        }
        video_auth_video_cover.setImageURI(getFileUri(File(coverPath)))
        video_auth_video_add.visibility = View.GONE
        video_auth_video_change.visibility = View.VISIBLE
        video_auth_video_play.visibility = View.VISIBLE
        this.videoPath = videoPath
        checkStatus()
    }

    private fun showImageLoader() {
        // Opens the gallery for a single image with a fixed 1:1 crop. The result returns under
        // request code 188, which onActivityResult must match.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .imageSpanCount(3)
                .enableCrop(true)
                .circleDimmedLayer(false)
                .freeStyleCropEnabled(false)
                .showCropGrid(true)
                .showCropFrame(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isDragFrame(false)
                .withAspectRatio(1, 1)
                .loadImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(188)
    }

    private fun uploadAuthVideo() {
        val request = AuthVideoRequest(randomNum, portraitUrl, videoPath)
        // When mPresenter is null, no request is sent and no reply arrives.
        mPresenter?.submitAuthVideo(request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as the user backing out, is ignored for both
        // request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Cropping is enabled, so cutPath is the cropped file. Only the first item is read
                // because selection mode is single.
                setPortrait(selectList[0].cutPath)
            }

            if (requestCode == REQUEST_RECORD_AUTH_VIDEO){
                setVideoCover(data?.getStringExtra(VIDEO_RECORD_COVERPATH),data?.getStringExtra(VIDEO_RECORD_VIDEPATH))
            }
        }
    }
}
