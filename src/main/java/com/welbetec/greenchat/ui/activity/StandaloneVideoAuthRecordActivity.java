/*
 * Records a front-camera clip with the TXUGCRecord recorder while showing the number passed in the
 * "random_num" extra. It then opens ShortVideoPreviewActivity for the finished clip and passes an
 * OK result from that screen back to its own caller. The preview starts in onCreate, and again in
 * onResume after onStop stopped it; a tap on the progress bar starts recording, onRecordProgress
 * drives the bar and the seconds counter, and onRecordComplete opens the preview. The flags
 * mRecording, mPause, mStartPreview and isDestroy are shared by the click handlers, recorder
 * callbacks and lifecycle methods, and they decide which of these act. Audio focus is held only
 * while recording, and a focus loss stops the recording.
 */
package com.welbetec.greenchat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.view.CustomProgressBar;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StandaloneVideoAuthRecordActivity extends Activity implements View.OnClickListener, TXRecordCommon.ITXVideoRecordListener{
    /**
     * Request code set by startPreview and matched in onActivityResult to pick out the preview's
     * answer.
     */
    private static final int REQUEST_PREVIEW_VIDEO = 1;
    private AudioManager mAudioManager;
    private TXUGCRecord mTXCameraRecord;
    /**
     * These three values never change in this class and are applied every time startCameraPreview
     * runs.
     */
    private int mHomeOrientation = 1;
    private int mRenderRotation = 0;
    private int mRecordSpeed = 2;
    /**
     * True from a successful startRecord until stopRecord or onRecordComplete; while it is set,
     * switchRecord ignores taps and onResume stops the recording.
     */
    private boolean mRecording = false;
    /**
     * Set by startCameraPreview and cleared in onStop and onDestroy, where the preview is stopped.
     */
    private boolean mStartPreview = false;
    /**
     * onRecordComplete also sets this, so after a finished clip it reads true while mRecording is
     * false; onPause and onStop check both flags and do not pause again.
     */
    private boolean mPause = false;
    /**
     * True from onStop until the next onResume; onRecordComplete checks it to drop results that
     * arrive in that window.
     */
    private boolean isDestroy = false;
    /**
     * Minimum and maximum are both 10000 ms, so a recording shorter than the full 10 s completes
     * with the below-minimum code 1.
     */
    private int maxDuration = 10 * 1000;// 录制的视频最长限制，单位毫秒
    private int minDuration = 10 * 1000;// 录制的视频最短限制，单位毫秒
    /**
     * Last result kept by onRecordComplete; startPreview reads its code, message and both paths.
     */
    private TXRecordCommon.TXRecordResult mTXRecordResult;
    /**
     * Created once by requestAudioFocus and reused by every later request and abandon.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusListener;
    private TXCloudVideoView mVideoView;
    private CustomProgressBar mRecordCustomProgress;
    private TextView mRecordDuration;
    private int maxProgress = 100;// 进度条最大值
    /**
     * Two-digit seconds text last written by onRecordProgress.
     */
    String timeString;
    private ImageView mStartRecord;
    private LinearLayout mTimePanel;
    /**
     * Name of the folder created directly under the external storage root to hold the video and
     * cover files.
     */
    private static final String OUTPUT_DIR_NAME = "LOBO";
    private TextView mRandomNumber;
    /**
     * Number shown on screen while recording.
     */
    private int randomNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns the screen on when this window is shown; the next flag keeps it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防止锁屏
        // requestWindowFeature must run before setContentView, otherwise Android throws when the
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.welbetec.greenchat.R.layout.activity_video_auth_record);
        Intent intent = getIntent();
        // Falls back to 0 when the caller passes no number; the value is only shown on screen.
        randomNum = intent.getIntExtra("random_num",0);
        // The views must be bound first, because startCameraPreview renders into mVideoView.
        initView();
        // onResume runs right after this and calls startCameraPreview again; the mStartPreview
        // guard makes that second call return at once.
        startCameraPreview();
    }

    /**
     * Binds the views; the progress bar also serves as the record button, while mStartRecord is
     * only shown or hidden.
     */
    private void initView() {
        mVideoView = findViewById(R.id.videoViews);
        mStartRecord = findViewById(R.id.record_start_record);
        mRecordDuration = findViewById(R.id.record_duration_time);
        mRandomNumber = findViewById(R.id.video_auth_number);
        mTimePanel = findViewById(R.id.record_time_rl);
        mRecordCustomProgress = findViewById(R.id.record_custom_progress);
        mRecordCustomProgress.setOnClickListener(this);
        findViewById(R.id.record_back).setOnClickListener(this);
        mRandomNumber.setText(String.valueOf(randomNum));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A recording that was paused when the screen was left is stopped on return, not resumed.
        if(mRecording){
            stopRecord();
        }
        // Cleared before the preview restarts, so that completed recordings are again kept and
        // previewed.
        isDestroy = false;
        // onStop stopped the camera preview; it starts again here
        startCameraPreview();
    }

    private void startCameraPreview() {
        // Guards against starting the camera preview twice while it is already running.
        if (mStartPreview) return;
        mStartPreview = true;
        // The recorder is fetched again on each preview start; its record listener is set back to
        // this activity here and cleared only in onDestroy.
        mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        // 监听录制视频的的回调
        mTXCameraRecord.setVideoRecordListener(this);
        mTXCameraRecord.setHomeOrientation(mHomeOrientation);
        mTXCameraRecord.setRenderRotation(mRenderRotation);

        //setting your custom config
        TXRecordCommon.TXUGCCustomConfig mTXUGCCustomConfig = new TXRecordCommon.TXUGCCustomConfig();
        mTXUGCCustomConfig.videoResolution = 1;
        // A new config is built from the fields on every start, so changed limits take effect at
        // the next preview start.
        mTXUGCCustomConfig.minDuration = minDuration;
        mTXUGCCustomConfig.maxDuration = maxDuration;//录制最大时长为 maxDuration 毫秒
        mTXUGCCustomConfig.videoBitrate = 3600;
        mTXUGCCustomConfig.videoGop = 3;
        mTXUGCCustomConfig.videoFps = 20;
        mTXUGCCustomConfig.isFront = true;//设置当前使用的是否是前置摄像头
        mTXUGCCustomConfig.needEdit = false;
        mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        // 启动摄像头预览
        mTXCameraRecord.startCameraCustomPreview(mTXUGCCustomConfig, mVideoView);
        mTXCameraRecord.setAspectRatio(0);
        //设置美颜
        mTXCameraRecord.setBeautyDepth(0,1,1,1);
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        // 转屏判断
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Locks the activity to the orientation it has when recording starts.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 配置录制
        if (mTXCameraRecord == null) {
            // Fetches the recorder only when onDestroy has nulled the field; no preview is started
            // here.
            mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        }
        // 获取自定义视频输出路径
        final String customVideoOutputPath = getCustomVideoOutputPath();
        // The file name always ends in ".mp4" and the LOBO folder name does not contain it, so
        // only the extension changes, as in LOBO_<stamp>.mp4 to LOBO_<stamp>.jpg.
        final String customCoverOutputPath = customVideoOutputPath.replace(".mp4", ".jpg");

        // 开始录制，返回 0 表示成功
        int result = mTXCameraRecord.startRecord(customVideoOutputPath, customCoverOutputPath);
        // Codes -1 to -4 each show their own toast; any other non-zero code shows nothing but is
        // still stopped by the check below.
        switch (result) {
            case 0:
                break;
            case -4:
                Toast.makeText(this, R.string.record_error_not_init, Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(this, R.string.record_error_is_recording, Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(this, R.string.record_error_path_empty, Toast.LENGTH_LONG).show();
                break;
            case -3:
                Toast.makeText(this, R.string.record_error_not_support, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }

        // Only a zero result marks the recording as started and takes audio focus; every error
        // code leaves the state untouched.
        if (result != 0) {
            return;
        }
        mRecording = true;
        mPause = false;
        requestAudioFocus();
        // Swaps the start image for the time panel; onRecordComplete swaps them back.
        mStartRecord.setVisibility(View.GONE);
        mTimePanel.setVisibility(View.VISIBLE);
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        // With no recorder, only the flags and the audio focus are reset.
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopRecord();
        }
        mRecording = false;
        mPause = false;
        abandonAudioFocus();
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
        // Events are only logged; progress and completion arrive through the two callbacks below.
        Log.i("ABC","onRecordEvent event id = "+ event);
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // With maxDuration 10000 and maxProgress 100, 4500 ms gives 0.45 and a progress of 45;
        // anything past the limit is clamped to 100.
        float duration = milliSecond / (float) maxDuration;
        int progress = (int) (duration * maxProgress);
        if(progress >= maxProgress){
            progress = maxProgress;
        }
        mRecordCustomProgress.setProgress(progress);
        // Whole seconds are shown as two digits, so 4500 ms shows "04" and 10000 ms shows "10".
        int i = (int) (milliSecond / 1000f);
        if(i <= 9){
            timeString = "0" + i;
        }else{
            timeString = String.valueOf((int)(milliSecond/1000f));
        }
        mRecordDuration.setText(timeString);
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // The counter is reset before the isDestroy check, so both branches leave it at "00".
        mRecordDuration.setText("00");
        // Once onStop has run, a completed recording only resets the progress; the result is not
        // kept and no preview is opened.
        if(isDestroy){
            if (mRecordCustomProgress != null) {
                mRecordCustomProgress.setProgress(0);
            }
            return;
        }
        // Stored for every code, including 1, though only codes 0 and 2 go on to startPreview; any
        // other code neither previews nor logs.
        mTXRecordResult = result;
        if (mRecordCustomProgress != null) {
            mRecordCustomProgress.setProgress(0);
        }
        if (mTXCameraRecord != null) {
            // The recorder's parts are cleared as soon as the result is captured, before the
            // preview is opened.
            mTXCameraRecord.getPartsManager().deleteAllParts();
        }
        // 0、2 表示录制完成，1 表示未达到最短时长
        switch (result.retCode) {
            case 0:
            case 2:
                startPreview();
                Log.i("ABC","ok");
                break;
            case 1:
                Log.i("ABC","min");
                break;
        }
        // Whatever the return code, the screen goes back to its idle state with the start button
        // shown again.
        mRecording = false;
        mPause = true;
        abandonAudioFocus();
        mStartRecord.setVisibility(View.VISIBLE);
        mTimePanel.setVisibility(View.GONE);
    }


    /**
     * Called from onPause, onStop and back while a recording is running.
     */
    private void pauseRecord() {
        if (mTXCameraRecord != null) {
            mTXCameraRecord.pauseRecord();
        }
        mPause = true;
        // Audio focus is released for as long as the recording stays paused.
        abandonAudioFocus();
    }

    /**
     * Maps the recorder's resume code: only 0 resumes, -1 and -4 show a toast, and other codes
     * return silently.
     */
    private void resumeRecord() {
        if (mTXCameraRecord == null) {
            return;
        }
        int result = mTXCameraRecord.resumeRecord();
        switch (result) {
            case 0:
                break;
            case -1:
                Toast.makeText(this, R.string.record_error_is_recording, Toast.LENGTH_LONG).show();
                return;
            case -4:
                Toast.makeText(this, R.string.record_error_not_init, Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
        // A non-zero result returns early, leaving the recording paused and audio focus not taken.
        mPause = false;
        requestAudioFocus();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video view's rendering together with the activity.
        mVideoView.onPause();
        // Only a recording that is actively running is paused; a paused or finished one is left as
        // it is.
        if (mRecording && !mPause) {
            pauseRecord();
            mPause = true;
        }
    }

    private String getCustomVideoOutputPath() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // Timestamps go down to the millisecond, so recordings started in different milliseconds
        // get different file names.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        String fileName = "LOBO_" + dateFormat.format(date) + ".mp4";
        // getExternalStorageDirectory returns a File that is joined as its path string, so the
        // folder is the storage root followed by LOBO.
        String pathDir = Environment.getExternalStorageDirectory() + File.separator + OUTPUT_DIR_NAME;
        File file = new File(pathDir);
        if (!file.exists()) {
            // Creates only the LOBO folder itself, directly under the external storage root.
            file.mkdir();
        }
        // For example, a start at 14:03:05.042 gives the file name LOBO_<yyyyMMdd>_140305042.mp4
        // inside the LOBO folder.
        String pathFull = pathDir + File.separator + fileName;
        return pathFull;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("ABC","record result");
        // The preview's data is passed back as this activity's result; any other outcome keeps the
        // user here to record again.
        if(requestCode == REQUEST_PREVIEW_VIDEO && resultCode == Activity.RESULT_OK){
            Log.i("ABC","record result ok");
            setResult(Activity.RESULT_OK,data);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("ABC","onStop");
        // Set first, so onRecordComplete drops any result that arrives from here until onResume.
        isDestroy = true;
        if (mTXCameraRecord != null) {
            // Clears the recorder's video process listener; the record listener stays set until
            // onDestroy.
            mTXCameraRecord.setVideoProcessListener(null);
            // 停止预览的时候，只关闭摄像头预览；
            mTXCameraRecord.stopCameraPreview();
            // Clearing the flag lets startCameraPreview run again instead of returning early.
            mStartPreview = false;
            // A running recording is paused here, after the preview has been stopped.
            if (mRecording && !mPause) {
                pauseRecord();
            }
            if (mTXCameraRecord != null) {
                // Background music is paused here and stopped in onDestroy.
                mTXCameraRecord.pauseBGM();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("ABC","onDestroy");
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopCameraPreview();
            // The listener is removed before release, so no record callback reaches this activity
            // after the recorder is gone.
            mTXCameraRecord.setVideoRecordListener(null);
            // Recorded parts are deleted before release, while the recorder is still in use.
            mTXCameraRecord.getPartsManager().deleteAllParts();
            mTXCameraRecord.release();
            // Nulling the field makes every later null check skip the released recorder.
            mTXCameraRecord = null;
            mStartPreview = false;
        }
        // Runs even when the recorder was already null, so any focus still held is released.
        abandonAudioFocus();
    }

    private void switchRecord() {
        // Taps on the progress bar only start a recording; taps while recording are ignored.
        if(mRecording){
            return;
        }
        startRecord();
    }

    /**
     * 预览拍摄结果;
     */
    private void startPreview() {
        // Does nothing until a recording result has been captured in onRecordComplete.
        if (mTXRecordResult != null) {
            // Passes the result code, message, video path and cover path to the preview screen;
            // its answer comes back through onActivityResult.
            Intent intent = new Intent(this, ShortVideoPreviewActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("result", mTXRecordResult.retCode);
            intent.putExtra("descmsg", mTXRecordResult.descMsg);
            intent.putExtra("path", mTXRecordResult.videoPath);
            intent.putExtra("coverpath", mTXRecordResult.coverPath);
            intent.putExtra("video_preview_type", 2);
            startActivityForResult(intent,REQUEST_PREVIEW_VIDEO);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button and the progress bar are wired to this listener, in initView.
        switch (view.getId()){
            case R.id.record_back:
                back();
                break;
            case R.id.record_custom_progress:
                switchRecord();
                break;
            default:break;
        }

    }

    private void back() {
        // Pauses any running recording and clears its parts; the activity finishes without setting
        // a result.
        if(mRecording){
            pauseRecord();
        }
        if(mTXCameraRecord != null){
            mTXCameraRecord.getPartsManager().deleteAllParts();
        }
        finish();
    }

    private void abandonAudioFocus() {
        try {
            // Does nothing before focus has been requested for the first time.
            if (mAudioManager != null && mOnAudioFocusListener != null) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestAudioFocus() {
        // The AudioManager is fetched once from the application context and kept for later abandon
        // calls.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (mOnAudioFocusListener == null) {
            // The listener is created once and reused, so abandonAudioFocus releases focus with
            // the same instance that requested it.
            mOnAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int i) {
                    try {
                        Log.i("ABC", "requestAudioFocus, onAudioFocusChange focusChange = " + i);
                        // Every focus change except a full gain ends the recording, as a return
                        // from an interruption does in onResume.
                        if (i == AudioManager.AUDIOFOCUS_LOSS) {
                            // Stop recording
                            stopRecord();
                        } else if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            // Stop recording
                            stopRecord();
                        } else if (i == AudioManager.AUDIOFOCUS_GAIN) {
                            // Keep recording
                        } else {
                            stopRecord();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        try {
            // Requests full, lasting focus on the music stream; changes come back through the
            // listener above.
            mAudioManager.requestAudioFocus(mOnAudioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
