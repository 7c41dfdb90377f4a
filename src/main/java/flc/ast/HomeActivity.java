/*
 * The launcher wires seven text views to the shared click callback and loads the storage overview
 * fragment into the container. Each tap picks a target screen. For the targets that serve two
 * buttons, or that take a mode, a static flag on that screen's class is written first, so the flag
 * holds the new choice when the screen is created. Location and Shoot start their screens without
 * setting anything.
 */
package flc.ast;

import android.view.View;

import flc.ast.activity.AlbumActivity;
import flc.ast.activity.HomeMoreActivity;
import flc.ast.activity.PlayLocationActivity;
import flc.ast.activity.SelAlbumActivity;
import flc.ast.activity.ShootImportActivity;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.FileFragment;

import gzjm.zjbs.zjbsf.R;

/**
 * The launcher: shows the storage overview (FileFragment) and opens the screens that take their
 * mode from static flags, setting those flags first.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvHomeMore.setOnClickListener(this);
        mDataBinding.tvHomeKind.setOnClickListener(this);
        mDataBinding.tvHomePublic.setOnClickListener(this);
        mDataBinding.tvHomePrivacy.setOnClickListener(this);
        mDataBinding.tvHomeFormat.setOnClickListener(this);
        mDataBinding.tvHomeLocation.setOnClickListener(this);
        mDataBinding.tvHomeShoot.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // replace, not add, so the container holds a single FileFragment after this commit.
        getSupportFragmentManager().beginTransaction().replace(R.id.flHomeContainer, new FileFragment()).commit();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvHomeMore:
            case R.id.tvHomeKind:
                // One screen serves both buttons: Kind writes true and More writes false, which
                // clears a value left from an earlier Kind tap.
                HomeMoreActivity.isKind = view.getId() == R.id.tvHomeKind;
                startActivity(HomeMoreActivity.class);
                break;
            case R.id.tvHomePublic:
            case R.id.tvHomePrivacy:
                // Same scheme as above: Privacy writes true and Public writes false.
                AlbumActivity.isPrivacy = view.getId() == R.id.tvHomePrivacy;
                startActivity(AlbumActivity.class);
                break;
            case R.id.tvHomeFormat:
                // Only true is written on this path.
                SelAlbumActivity.isFormat = true;
                startActivity(SelAlbumActivity.class);
                break;
            case R.id.tvHomeLocation:
                startActivity(PlayLocationActivity.class);
                break;
            case R.id.tvHomeShoot:
                startActivity(ShootImportActivity.class);
                break;
        }
    }
}
