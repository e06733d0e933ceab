/*
 * Records a short front-camera video that shows a number passed in through the intent, then hands
 * the recording to a preview screen and passes that screen's OK result back to the caller. start()
 * shows the number, wires the two buttons and opens the camera preview. A tap goes through
 * switchRecord and startRecord into the TXUGCRecord recorder, whose callbacks drive the progress
 * bar, the seconds label and, on completion, the launch of ShortVideoPreviewActivity. The flags
 * mRecording, mPause, mStartPreview and isDestroy are shared by the lifecycle methods and the
 * callbacks, and audio focus is held only while a take runs.
 */
package com.welbetec.greenchat.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.util.debugLog
import app.base.util.debugLogPair
import app.base.util.showToast
import com.welbetec.greenchat.R
import com.welbetec.greenchat.config.ExtraKeys
import com.welbetec.greenchat.contract.EmptyPresenter
import com.welbetec.greenchat.contract.EmptyView
import com.welbetec.greenchat.mvp.presenter.VideoAuthRecordPresenter
import com.welbetec.greenchat.view.CustomProgressBar
import app.base.BaseTitleActivity
import com.tencent.ugc.TXRecordCommon
import com.tencent.ugc.TXUGCRecord
import kotlinx.android.synthetic.main.activity_video_auth_record.*
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class VideoAuthRecordActivity : BaseTitleActivity<EmptyView, EmptyPresenter>(), EmptyView,
        TXRecordCommon.ITXVideoRecordListener {
    //主页的方向 预设的
    // EN: Home Page Direction Preset.
    private val mHomeOrientation = 1
    //渲染顺时针旋转的角度
    // EN: Clockwise Rotation Angle for Rendering
    private var mRenderRotation = 0
    //录制速率
    // EN: Recording Speed
    private val mRecordSpeed = 2
    companion object {
        const val INTENT_VIDEO_AUTH_RANDOM_NUM = "random_num"
        /**
         * Both limits are 10000 ms and go into the recorder config; maxDuration also scales
         * onRecordProgress, so the bar fills after ten seconds.
         */
        val maxDuration = 10000
        val minDuration = 10000
        /**
         * Value at which the custom progress bar counts as full; onRecordProgress clamps to it.
         */
        val maxProgress = 100
        /**
         * Request code that onActivityResult matches to forward the preview screen's result.
         */
        val REQUEST_PREVIEW_VIDEO = 1
    }
    //输出视频文件目录
    // EN: Output folder
    private val OUTPUT_DIR_NAME = "LOBO"
    //录制结果
    // EN: Recording Results
    private var mTXRecordResult: TXRecordCommon.TXRecordResult? = null
    //即时视频录制处理类
    // EN: Processing Class for Mobile Video Recording
    private var mTXCameraRecord: TXUGCRecord? = null
    //是否正在录制
    // EN: Are you recording now?
    private var mRecording = false
    //是否暂停
    // EN: Is it paused?
    private var mPause = false
    /**
     * Set in onStop and cleared in onResume; onRecordComplete reads it to skip the preview while
     * the screen is not in front.
     */
    private var isDestroy = false
    //控制是否开启摄像头启动预览功能
    // EN: Control whether to start the camera preview function.
    private var mStartPreview = false
    private var mAudioManager: AudioManager? = null
    /**
     * Created once and reused, so abandonAudioFocus hands AudioManager the same listener instance
     * that was registered.
     */
    private var mOnAudioFocusListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Last two-digit seconds text written to the duration label.
     */
    private var timeString: String? = null

    override fun createPresenter(): EmptyPresenter {
        return VideoAuthRecordPresenter()
    }

    override fun attachChildLayoutRes(): Int {
        return R.layout.activity_video_auth_record
    }

    override fun hasTitle(): Boolean {
        return false
    }

    override fun start() {
        // Defaults to 0 when the caller passes no number.
        val randomNum = intent.getIntExtra(INTENT_VIDEO_AUTH_RANDOM_NUM,0)
        video_auth_number.text = randomNum.toString()
        record_start_record.setOnClickListener {
            switchRecord()
        }
        record_back.setOnClickListener {
            back()
        }
        startCameraPreview()
    }

    /**
     * Pauses a running take and deletes the recorded parts, so leaving through the back button
     * keeps no partial video.
     */
    private fun back() {
        if (mRecording) {
            pauseRecord()
        }
        if (mTXCameraRecord != null) {
            mTXCameraRecord?.partsManager?.deleteAllParts()
        }
        finish()
    }


    /**
     * Stops the preview and clears mStartPreview so onStart builds it again; a take still running
     * is paused, not ended.
     */
    override fun onStop() {
        super.onStop()
        //记录Activity 已被销毁
        // EN: Recording Activity has been destroyed
        isDestroy = true
        if (mTXCameraRecord != null) {
            mTXCameraRecord!!.setVideoProcessListener(null)
            mTXCameraRecord!!.stopCameraPreview()
            mStartPreview = false
            if (mRecording && !mPause) {
                pauseRecord()
            }
            if (mTXCameraRecord != null) {
                mTXCameraRecord!!.pauseBGM()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK from the preview screen closes this screen, passing the preview's data back
        // unchanged; a cancel leaves the user here to record again.
        if (requestCode == REQUEST_PREVIEW_VIDEO && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        startCameraPreview()
    }

    override fun onPause() {
        super.onPause()
        videoViews.onPause()
        // Guarded by mPause so a take already paused in onStop is not paused twice.
        if (mRecording && !mPause) {
            pauseRecord()
            mPause = true
        }
    }

    override fun onResume() {
        super.onResume()
        // A take that was interrupted while the screen was away is ended, not resumed.
        if (mRecording) {
            stopRecord()
        }
        isDestroy = false
    }

    override fun onDestroy() {
        // Full teardown: detaching the listener before release keeps late callbacks from reaching
        // a destroyed screen, and deleting parts removes leftover segments.
        super.onDestroy()
        if (mTXCameraRecord != null) {
            mTXCameraRecord?.stopBGM()
            mTXCameraRecord?.stopCameraPreview()
            mTXCameraRecord?.setVideoRecordListener(null)
            mTXCameraRecord?.partsManager?.deleteAllParts()
            mTXCameraRecord?.release()
            mTXCameraRecord = null
            mStartPreview = false
        }
        abandonAudioFocus()
    }

    /**
     * The mStartPreview flag turns the calls from start() and onStart() into one setup until
     * onStop or onDestroy clears it.
     */
    private fun startCameraPreview() {
        if (mStartPreview) {
            return
        }
        mStartPreview = true
        mTXCameraRecord = TXUGCRecord.getInstance(applicationContext)
        mTXCameraRecord?.setVideoRecordListener(this)
        mTXCameraRecord?.setHomeOrientation(mHomeOrientation)
        mTXCameraRecord?.setRenderRotation(mRenderRotation)
        // The same min and max durations set here decide which result code onRecordComplete later
        // receives.
        val param = TXRecordCommon.TXUGCCustomConfig()
        param.videoResolution = 1
        param.minDuration = minDuration
        param.maxDuration = maxDuration
        param.videoBitrate = 3600
        param.videoGop = 3
        param.videoFps = 20
        param.isFront = true
        param.needEdit = false
        mTXCameraRecord?.setRecordSpeed(mRecordSpeed)

        mTXCameraRecord?.startCameraCustomPreview(param, videoViews)
        mTXCameraRecord?.setAspectRatio(0)
        mTXCameraRecord?.setBeautyDepth(0, 1, 1, 1)
    }


    //录制按钮的点击事件
    // EN: Click event of the record button
    private fun switchRecord() {
        // Taps during a take are ignored; a take ends only through the recorder's duration limit,
        // focus loss or the lifecycle.
        if (mRecording) {
            return
        }
        startRecord()
    }

    //开始录制的实现方法
    // EN: Implementation method for start recording
    private fun startRecord() {
        // Locks the requested orientation to the current one, so turning the device during the
        // take cannot switch the screen's orientation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (mTXCameraRecord == null) {
            mTXCameraRecord = TXUGCRecord.getInstance(applicationContext)
        }
        // Each read of the property makes a new timestamped name, so reading it once keeps the
        // cover name matched to the video name.
        val customVideoPath = customVideoOutputPath
        // The path always ends in ".mp4", so the cover becomes a ".jpg" of the same name in the
        // same folder.
        val customCoverPath = customVideoPath.replace(".mp4", ".jpg")

        val result = mTXCameraRecord?.startRecord(customVideoPath, customCoverPath)
        debugLog(this,"dddddddddddddddddddd:$result")
        // A nonzero code shows a toast for -1 to -4 and returns with the flags untouched; any
        // other code, or a null result when no recorder exists, returns silently.
        if (0 != result) {
            when (result) {
                -4 -> showToast(
                    this,
                    getString(R.string.record_err_not_init)
                )
                -1 -> showToast(
                    this,
                    getString(R.string.record_err_is_in_recording)
                )
                -2 -> showToast(
                    this,
                    getString(R.string.record_err_video_path_is_empty)
                )
                -3 -> showToast(
                    this,
                    getString(R.string.record_err_system_api_too_low)
                )
            }
            return
        }
        // Flags and audio focus change only after the recorder accepted the start; the start
        // button is hidden for the rest of the take.
        mRecording = true
        mPause = false
        requestAudioFocus()
        record_start_record.visibility = View.GONE
        record_time_rl.visibility = View.VISIBLE
    }

    //录制过程中打断实现方法
    // EN: Interruption During Recording
    private fun pauseRecord() {
        // Leaves mRecording true, so back() and onResume still see the take as active.
        mTXCameraRecord?.pauseRecord()
        mPause = true
        abandonAudioFocus()
    }

    //相机录制结束回调
    // EN: Return after recording is completed
    override fun onRecordComplete(txRecordResult: TXRecordCommon.TXRecordResult?) {
        debugLog(this,"111111111111111111")
        // The seconds label and the progress bar are reset before the isDestroy check, so they are
        // cleared on either path.
        record_duration_time.text = "00"
        // 如果已经退出录制界面了，则忽略后续消息，不做预览
        // EN: If the recording interface has been exited, subsequent messages will be ignored and no preview will be made.
        if (isDestroy) {
            record_custom_progress?.progress = 0
            return
        }
        debugLog(this,"33333333333")
        mTXRecordResult = txRecordResult
        record_custom_progress?.progress = 0
        debugLog(this,"444444444444444")
        if (mTXCameraRecord != null) {
            // Parts are deleted after the result is stored; the result's own paths are what the
            // preview receives.
            mTXCameraRecord?.partsManager!!.deleteAllParts()
        }
        when (mTXRecordResult?.retCode) {
            // Only a normal finish or reaching the maximum length opens the preview; a take
            // shorter than the minimum is only logged and the user can record again.
            TXRecordCommon.RECORD_RESULT_OK, TXRecordCommon.RECORD_RESULT_OK_REACHED_MAXDURATION -> {
                startPreview()
                Log.i("ABC", "ok")
            }
            TXRecordCommon.RECORD_RESULT_OK_LESS_THAN_MINDURATION -> {
                Log.i("ABC", "min")
            }
        }
        debugLog(this,"5555555555555")
        // These resets run for every result code, restoring the start button and releasing audio
        // focus.
        mRecording = false
        mPause = true
        abandonAudioFocus()
        record_start_record.visibility = View.VISIBLE
        record_time_rl.visibility = View.GONE
    }

    //摄像头录制进度回调
    // EN: Camera recording progress Call
    override fun onRecordProgress(milliSecond: Long) {
        // For 4500 ms: 4500 / 10000 = 0.45, truncated to 45 on the bar, and the label reads "04";
        // for 12000 ms the bar value 120 is clamped to 100 and the label reads "12".
        val progress: Float = milliSecond / maxDuration.toFloat()
        var target: Float = (progress * maxProgress).toInt().toFloat()
        target = if (target >= maxProgress) maxProgress.toFloat() else target
        findViewById<CustomProgressBar>(R.id.record_custom_progress)?.progress = target.toInt()
        var s = (milliSecond/1000f).toInt().toString()
        // Seconds below ten get a leading zero so the label always shows at least two digits.
        timeString = if(s.toInt()<=9){
            "0$s"
        }else{
            s
        }
        findViewById<TextView>(R.id.record_duration_time)?.text = timeString
    }
    //摄像头录制动作事件
    // EN: Camera Recording action event.
    override fun onRecordEvent(event: Int, param: Bundle?) {
    }

    //音频焦点监听回调
    // EN: Audio focus monitoring callback
    private fun requestAudioFocus() {
        if (mAudioManager == null) {
            // The AudioManager is fetched once and kept for the later abandonAudioFocus calls.
            mAudioManager=applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        debugLog(this,"77777777777777")
        if (mOnAudioFocusListener == null) {
            mOnAudioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
                try {
                    debugLogPair(this,"*******abc", "requestAudioFocus, onAudioFocusChange focusChange = $focusChange")
                    // Any change other than a full gain ends the take, including short and
                    // duckable losses, as a return from an interruption does in onResume.
                    if(focusChange == AudioManager.AUDIOFOCUS_LOSS){
                        stopRecord()
                    }else if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT){
                        stopRecord()
                    }else if(focusChange != AudioManager.AUDIOFOCUS_GAIN){
                        stopRecord()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            debugLog(this,"88888888888888888")
        }
        try {
            debugLog(this,"999999999999999")
            // Asks for full, lasting focus on the music stream; exceptions here are printed and
            // recording goes on without focus.
            mAudioManager?.requestAudioFocus(mOnAudioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            debugLog(this,"00000000000000")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //释放音频焦点监听
    // EN: Release audio focus listener
    private fun abandonAudioFocus() {
        try {
            // Does nothing before the first request, when the manager or the listener is still
            // null.
            if (mAudioManager != null && mOnAudioFocusListener != null) {
                mAudioManager?.abandonAudioFocus(mOnAudioFocusListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //停止录制实现的方法
    // EN: Method to stop the implementation of recording
    private fun stopRecord() {
        // Resets both flags, so the next tap can start a new take.
        mTXCameraRecord?.stopRecord()
        mRecording = false
        mPause = false
        abandonAudioFocus()
    }

    private val customVideoOutputPath: String
        get() {
            val fileName = SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(Date(
                System.currentTimeMillis()))
            //外部存储路径
            // EN: External storage path
            val directory = (Environment.getExternalStorageDirectory()
                .toString() + File.separator
                    + OUTPUT_DIR_NAME)
            val folder = File(directory)
            //文件夹不存在
            // EN: Folder does not exist.
            if (!folder.exists()) {
                folder.mkdir()
            }
            // The name is "LOBO_" plus the time down to milliseconds in the pattern
            // yyyyMMdd_HHmmssSSS, so two takes get distinct names unless started in the same
            // millisecond.
            return directory + File.separator + "LOBO_" + fileName + ".mp4"
        }

    //进入预览页面
    // EN: To enter the preview
    private fun startPreview() {
        // Copies the recorder's return code, message, video path and cover path into extras keyed
        // by ExtraKeys, and waits for the result under REQUEST_PREVIEW_VIDEO.
        if (mTXRecordResult != null) {
            val intent = Intent(this, ShortVideoPreviewActivity::class.java)
            intent.putExtra(ExtraKeys.keyMode(), ExtraKeys.modeValue())
            intent.putExtra(ExtraKeys.keyRetCode(), mTXRecordResult!!.retCode as Serializable)
            intent.putExtra(ExtraKeys.keyDescMsg(), mTXRecordResult!!.descMsg)
            intent.putExtra(ExtraKeys.keyVideoPath(), mTXRecordResult!!.videoPath)
            intent.putExtra(ExtraKeys.keyCoverPath(), mTXRecordResult!!.coverPath)
            intent.putExtra(ExtraKeys.keySource(), 2)
            startActivityForResult(intent, REQUEST_PREVIEW_VIDEO)
        }
    }
}
