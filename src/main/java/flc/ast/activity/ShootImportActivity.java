/*
 * Records video with a CameraView once camera and microphone permissions are granted. One button
 * starts or stops recording, and another switches between the front and back lenses. Camera
 * listener callbacks drive an on-screen timer: recording start resets it and schedules a
 * self-repeating one-second task on mHandler, and recording end cancels that task. When the
 * finished file is reported, its path goes into ShootResultActivity's static field and that screen
 * opens.
 */
package flc.ast.activity;

import android.Manifest;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityShootImportBinding;

import gzjm.zjbs.zjbsf.R;

import java.io.File;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class ShootImportActivity extends BaseAc<ActivityShootImportBinding> {

    /**
     * Created in initData with no arguments, so it posts the timer task to the thread that created
     * it.
     */
    private Handler mHandler;
    /**
     * Elapsed recording time in milliseconds, raised by 1000 on each tick.
     */
    private int mRecordTime = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_shoot_import;
    }

    @Override
    public void initData() {
        mHandler = new Handler();
        mRecordTime = 0;
        getPermission();
    }

    @Override
    public void initView() {
        mDataBinding.ivShootImportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.ivShootImportReversal.setOnClickListener(this);
        mDataBinding.ivShootImportStart.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivShootImportReversal:
                reversalLens();
                break;
            case R.id.ivShootImportStart:
                startShoot();
                break;
        }
    }

    private void getPermission() {
        StkPermissionHelper.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .reqPermissionDesc(getString(R.string.get_camera_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    // The camera is set up only after both permissions are granted; without them
                    // the view is never configured.
                    initCameraView();
                }
            }).request();
    }

    private void initCameraView() {
        mDataBinding.cameraView.setMode(Mode.VIDEO);// 设置为视频短片模式
        mDataBinding.cameraView.setLifecycleOwner(this);// 设置相机与当前界面的生命周期绑定

        // 设置拍照尺寸：面积不超过屏幕面积，宽度与屏幕宽度相同
        int screenWidth = DensityUtil.getWith(mContext);
        int screenHeight = DensityUtil.getHeight(mContext);
        SizeSelector maxSize = SizeSelectors.maxArea(screenWidth * screenHeight);
        SizeSelector aspectRatio = SizeSelectors.withFilter(size -> size.getWidth() == screenWidth);
        // Both filters must pass, e.g. on a 1080 x 2340 screen the area cap is 2,527,200 pixels
        // and only sizes exactly 1080 wide qualify.
        SizeSelector selector = SizeSelectors.and(maxSize, aspectRatio);
        mDataBinding.cameraView.setPictureSize(selector);

        mDataBinding.cameraView.addCameraListener(new CameraListener() {// 添加监听
            @Override
            public void onVideoRecordingStart() {
                // Resets the display and the counter before each recording so that a second take
                // starts from zero.
                mDataBinding.tvShootImportTime.setText("00:00:00");
                mRecordTime = 0;
                startRecordTime();
            }

            @Override
            public void onVideoRecordingEnd() {
                stopRecordTime();
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                File videoFile = result.getFile();
                // The path is passed through a static field rather than the Intent, so it must be
                // set before startActivity.
                ShootResultActivity.videoPath = videoFile.getPath();
                startActivity(ShootResultActivity.class);
            }

            // Only the recording and video callbacks act; the remaining overrides are empty.
            @Override
            public void onCameraClosed() {}

            @Override
            public void onCameraError(@NonNull CameraException exception) {}

            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {}

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {}
        });
    }

    // 正在录制时停止录制，否则录制到新生成的视频文件
    private void startShoot() {
        if (mDataBinding.cameraView.isTakingVideo()) {
            mDataBinding.cameraView.stopVideo();
        } else {
            String fullPath = WorkPathUtil.generateVideoFilePath(null);
            // A null path skips the recording, so the tap starts nothing.
            if (fullPath != null) {
                mDataBinding.cameraView.takeVideo(new File(fullPath));
            }
        }
    }

    private void reversalLens() {
        // Any facing other than BACK switches to BACK, so repeated taps alternate between the two
        // lenses.
        if (mDataBinding.cameraView.getFacing() == Facing.BACK) {
            mDataBinding.cameraView.setFacing(Facing.FRONT);
        } else {
            mDataBinding.cameraView.setFacing(Facing.BACK);
        }
    }

    private void startRecordTime() {
        // Removing first means a repeated start never leaves two copies of the task queued, which
        // would double the tick rate.
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
        mHandler.postDelayed(mUpdateRecordTimeTask, 1000);
    }

    private void stopRecordTime() {
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
    }

    /**
     * Each run adds one second, shows the total through TimeUtil.getHHmmss and reposts itself, so
     * it keeps ticking until stopRecordTime removes it; e.g. after three runs the counter holds
     * 3000 ms.
     */
    private final Runnable mUpdateRecordTimeTask = new Runnable() {
        @Override
        public void run() {
            mRecordTime += 1000;
            mDataBinding.tvShootImportTime.setText(TimeUtil.getHHmmss(mRecordTime));
            mHandler.postDelayed(mUpdateRecordTimeTask, 1000);
        }
    };

}
