/*
 * Plays the file whose path getVideoPath() returns, using the shared activity_look layout with its
 * image view hidden. Playback starts at once in initData. Subclasses change the source by
 * overriding getVideoPath, as ShootResultActivity does with its own static field.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityLookBinding;

import gzjm.zjbs.zjbsf.R;

/** Plays the video that the caller puts in videoPath (videoUri is its MediaStore uri). */
public class LookVideoActivity extends BaseAc<ActivityLookBinding> {
    public static String videoPath = "";
    public static String videoUri = "";

    @Override
    public int onCreate() {
        return R.layout.activity_look;
    }

    @Override
    public void initView() {
        mDataBinding.ivLookBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.ivLookImage.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mDataBinding.videoView.setVideoPath(getVideoPath());
        mDataBinding.videoView.start();
    }

    /**
     * Hook for the played path; the default reads this class's field.
     */
    protected String getVideoPath() {
        return videoPath;
    }
}
