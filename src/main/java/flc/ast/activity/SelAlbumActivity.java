/*
 * Picks media from a four-column grid in one of two modes, chosen through the static isFormat flag
 * before launch. In format mode it loads kind 2 media and keeps a single checked item; the
 * right-hand button passes that item's path to PlayFormatActivity. Otherwise it loads kind 3 media
 * and lets several items be checked. The button then copies their files into the album folder
 * chosen by the static isPrivacy flag, returns RESULT_OK and closes. The grid is filled only after
 * the storage permission is granted.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaLoader;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.databinding.ActivitySelAlbumBinding;

import gzjm.zjbs.zjbsf.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SelAlbumActivity extends BaseAc<ActivitySelAlbumBinding> {

    /**
     * Static, so a value set before starting this screen stays until some code changes it. It
     * decides the media kind loaded, the selection style and what the right-hand button does.
     */
    public static boolean isFormat;
    public static boolean isPrivacy;
    private AlbumAdapter albumAdapter;

    /**
     * Index of the item checked last in format mode. It starts at 0, so the first tap also
     * unchecks item 0, which changes nothing if that item was never checked.
     */
    private int oldPosition = 0;
    /**
     * Empty until the first format-mode tap; the right-hand button does nothing while it is empty.
     */
    private String selPath = "";

    /**
     * Paths checked in multi-select mode, added and removed in step with each item's checked flag.
     */
    private List<String> listPath = new ArrayList<>();
    private Dialog myMoveDialog;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_album;
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);


        mDataBinding.ivSelAlbumBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mDataBinding.tvSelAlbumRight.setOnClickListener(this);

        mDataBinding.rvSelAlbumList.setLayoutManager(new GridLayoutManager(mContext, 4));
        albumAdapter = new AlbumAdapter();
        mDataBinding.rvSelAlbumList.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);
        // Selection mode is on from the start here, unlike PlayLocationActivity, which turns it on
        // only when Manage is tapped.
        albumAdapter.selectMode = true;

        moveDialog();
    }

    private void moveDialog() {
        myMoveDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_move, null);
        myMoveDialog.setContentView(dialogView);
        myMoveDialog.setCancelable(true);
        Window window = myMoveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.9);
        window.setAttributes(attributes);

        TextView tvPublic = dialogView.findViewById(R.id.tvDialogMovePublic);
        TextView tvPrivacy = dialogView.findViewById(R.id.tvDialogMovePrivacy);

        tvPublic.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvSelAlbumRight) {
            if (isFormat) {
                // Format mode needs one selected path; with none, the tap is ignored.
                if (TextUtils.isEmpty(selPath)) return;
                PlayFormatActivity.videoPath = selPath;
                startActivity(PlayFormatActivity.class);
            } else {
                if (listPath.size() == 0) return;
                moveAlbum();
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (isFormat) {
            // Single selection: the previous item is unchecked before the new one is checked, e.g.
            // tapping 3 then 5 unchecks 3 and checks 5. Tapping the same item again unchecks it
            // and then checks it, so it stays selected.
            albumAdapter.getItem(oldPosition).setChecked(false);
            albumAdapter.notifyItemChanged(oldPosition);
            oldPosition = position;
            albumAdapter.getItem(position).setChecked(true);
            albumAdapter.notifyItemChanged(position);
            selPath = albumAdapter.getItem(position).getPath();
        } else {
            // Multi-select mode toggles the item and mirrors the change in listPath, so the list
            // holds the checked paths in tap order.
            if (albumAdapter.getItem(position).isChecked()) {
                albumAdapter.getItem(position).setChecked(false);
                listPath.remove(albumAdapter.getItem(position).getPath());
            } else {
                albumAdapter.getItem(position).setChecked(true);
                listPath.add(albumAdapter.getItem(position).getPath());
            }
            albumAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Each selected path is sent to FileUtils.copy with a destination under the folder chosen by isPrivacy.
     * The screen closes 500 ms after the loop finishes.
     */
    private void moveAlbum() {
        showDialog(getString(R.string.move_ing));
        RxUtil.create(new RxUtil.Callback() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                for (int i = 0; i < listPath.size(); i++) {
                    String suffix = "." + FileUtils.getFileExtension(listPath.get(i));
                    String savePath = FileUtil.generateFilePath(isPrivacy ? "/albumPrivacy" : "/albumPublic", suffix);
                    FileUtils.copy(listPath.get(i), savePath);
                }
                emitter.onNext("");
            }

            @Override
            public void accept(Object o) {
                new Handler().postDelayed(() -> {
                    dismissDialog();
                    // setResult comes before finish so the caller receives RESULT_OK for the copy.
                    setResult(RESULT_OK);
                    finish();
                }, 500);
            }
        });
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> list) {
                // An empty result hides the grid and shows the no-data text without calling
                // setList.
                if (list.size() > 0) {
                    albumAdapter.setList(list);
                    mDataBinding.rvSelAlbumList.setVisibility(View.VISIBLE);
                    mDataBinding.tvSelAlbumNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvSelAlbumList.setVisibility(View.GONE);
                    mDataBinding.tvSelAlbumNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter emitter) {
                // The media kind follows isFormat: 2 in format mode, 3 otherwise.
                List<SelectMediaEntity> mAllImages = MediaLoader.loadMedia(mContext, isFormat ? 2 : 3);
                List<SelectMediaEntity> allList = new ArrayList<>();
                if (mAllImages.size() > 0) {
                    allList.addAll(mAllImages);
                }
                emitter.onNext(allList);
            }
        });
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(getString(R.string.get_storage_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    getData();
                }
            }).request();
    }
}
