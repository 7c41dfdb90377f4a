/*
 * Shares the activity_look layout with the video viewer, hides its video view and decodes the file
 * at imgPath into the image view; imgUri is not read here.
 */
package flc.ast.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityLookBinding;

import gzjm.zjbs.zjbsf.R;

/** Shows the picture that the caller puts in imgPath (imgUri is its uri). */
public class LookPictureActivity extends BaseAc<ActivityLookBinding> {
    /**
     * Static, so a value stays until the next caller overwrites it; set it before starting this
     * screen.
     */
    public static String imgPath = "";
    public static String imgUri = "";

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
        mDataBinding.videoView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mDataBinding.ivLookImage.setImageBitmap(BitmapFactory.decodeFile(imgPath));
    }
}
