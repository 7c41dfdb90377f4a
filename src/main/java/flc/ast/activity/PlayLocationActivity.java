/*
 * Shows the media that MediaLoader returns for kind 2 in a four-column grid once the storage
 * permission is granted, and lets the user select items to delete or to copy into a public or
 * private album folder. Selection state lives in two parallel lists: listUri is used for deletion
 * through the content resolver and listPath for copying. The isEdit flag decides whether a tap
 * selects an item or opens LookVideoActivity. Delete and copy both do their file work in an RxUtil
 * doBackground callback. After 500 ms they close the progress dialog, leave edit mode and reload
 * the grid through getData. Returning from LookVideoActivity with RESULT_OK also reloads it.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaLoader;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.databinding.ActivityPlayLocationBinding;

import gzjm.zjbs.zjbsf.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class PlayLocationActivity extends BaseAc<ActivityPlayLocationBinding> {

    private AlbumAdapter albumAdapter;
    /**
     * Built once in initView by moveDialog and reused for every copy; the ids of its two buttons
     * are handled in onClickCallback.
     */
    private Dialog myMoveDialog;

    /**
     * Kept in step with listPath: an item's URI and path are added and removed together on each
     * selection tap, and cancelEdit clears both.
     */
    private List<String> listUri = new ArrayList<>();
    private List<String> listPath = new ArrayList<>();
    /**
     * True from the Manage tap until cancelEdit; while true, item taps toggle selection instead of
     * opening the viewer.
     */
    private boolean isEdit = false;

    @Override
    public int onCreate() {
        return R.layout.activity_play_location;
    }

    @Override
    public void initData() {
        // The grid is filled only from the permission's onGranted callback, so without the grant
        // getData never runs.
        getPermission();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.ivPlayLocationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.tvPlayLocationManage.setOnClickListener(this);
        mDataBinding.tvPlayLocationCancel.setOnClickListener(this);
        mDataBinding.tvPlayLocationMove.setOnClickListener(this);
        mDataBinding.tvPlayLocationDelete.setOnClickListener(this);

        mDataBinding.rvPlayLocationList.setLayoutManager(new GridLayoutManager(mContext, 4));
        albumAdapter = new AlbumAdapter();
        mDataBinding.rvPlayLocationList.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);

        // The dialog is built here so it exists before any tap can reach the Move button that
        // shows it.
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
        // The dialog is 90% of the screen width, e.g. a 1080 px screen gives 972 px; the int cast
        // drops any fraction.
        attributes.width = (int) (displayMetrics.widthPixels * 0.9);
        window.setAttributes(attributes);

        TextView tvPublic = dialogView.findViewById(R.id.tvDialogMovePublic);
        TextView tvPrivacy = dialogView.findViewById(R.id.tvDialogMovePrivacy);

        tvPublic.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 1001 is the request code passed when opening LookVideoActivity in
            // onItemClickCallback, so a RESULT_OK from that screen reloads the grid.
            if (requestCode == 1001) {
                getData();
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        // With an empty adapter every handled id is ignored, including the dialog's Public and
        // Private buttons.
        if (albumAdapter.getItemCount() == 0) return;
        switch (view.getId()) {
            case R.id.tvPlayLocationDelete:
                // Delete reads listUri and Move reads listPath; with nothing selected, both return
                // without acting.
                if (listUri.size() == 0) return;
                deletePicture();
                break;
            case R.id.tvPlayLocationManage:
                isEdit = true;
                mDataBinding.tvPlayLocationManage.setVisibility(View.INVISIBLE);
                mDataBinding.llPlayLocationEdit.setVisibility(View.VISIBLE);
                // notifyDataSetChanged rebinds every cell so the adapter's new selectMode shows at
                // once.
                albumAdapter.selectMode = true;
                albumAdapter.notifyDataSetChanged();
                break;
            case R.id.tvPlayLocationCancel:
                cancelEdit();
                break;
            case R.id.tvPlayLocationMove:
                if (listPath.size() == 0) return;
                myMoveDialog.show();
                break;
            case R.id.tvDialogMovePublic:
                // The dialog closes before the copy begins; the boolean passed becomes gotoAlbum's
                // isPrivacy.
                myMoveDialog.dismiss();
                gotoAlbum(false);
                break;
            case R.id.tvDialogMovePrivacy:
                myMoveDialog.dismiss();
                gotoAlbum(true);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (isEdit) {
            // A tap flips the item's checked flag and mirrors the change in both lists;
            // notifyItemChanged redraws only that cell.
            if (albumAdapter.getItem(position).isChecked()) {
                albumAdapter.getItem(position).setChecked(false);
                listUri.remove(albumAdapter.getItem(position).getUri());
                listPath.remove(albumAdapter.getItem(position).getPath());
            } else {
                albumAdapter.getItem(position).setChecked(true);
                listUri.add(albumAdapter.getItem(position).getUri());
                listPath.add(albumAdapter.getItem(position).getPath());
            }
            albumAdapter.notifyItemChanged(position);
        } else {
            // Outside edit mode, the item is handed over through LookVideoActivity's static fields
            // before that screen starts. Request code 1001 lets its result reload this grid.
            LookVideoActivity.videoPath = albumAdapter.getItem(position).getPath();
            LookVideoActivity.videoUri = albumAdapter.getItem(position).getUri();
            startActivityForResult(new Intent(this, LookVideoActivity.class), 1001);
        }
    }

    /**
     * Clears every trace of selection: the flag, both lists, the edit bar and each item's checked
     * flag, then rebinds all cells with selectMode off. It runs after each delete or copy as well
     * as from Cancel.
     */
    void cancelEdit() {
        isEdit = false;
        listUri.clear();
        listPath.clear();
        mDataBinding.tvPlayLocationManage.setVisibility(View.VISIBLE);
        mDataBinding.llPlayLocationEdit.setVisibility(View.GONE);
        for (SelectMediaEntity item : albumAdapter.getValidData()) {
            item.setChecked(false);
        }
        albumAdapter.selectMode = false;
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Each selected path is sent to FileUtils.copy with a destination under /albumPrivacy or /albumPublic.
     * The destination folder depends on isPrivacy.
     */
    private void gotoAlbum(boolean isPrivacy) {
        showDialog(getString(R.string.move_ing));
        // doBackground copies the files and emits one empty value; accept then does the UI
        // cleanup.
        RxUtil.create(new RxUtil.Callback() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                for (int i = 0; i < listPath.size(); i++) {
                    // The copy keeps the source extension, e.g. /x/clip.mp4 gives the suffix .mp4,
                    // while FileUtil.generateFilePath picks the file name inside the target
                    // folder.
                    String suffix = "." + FileUtils.getFileExtension(listPath.get(i));
                    String savePath = FileUtil.generateFilePath(isPrivacy ? "/albumPrivacy" : "/albumPublic", suffix);
                    FileUtils.copy(listPath.get(i), savePath);
                }
                emitter.onNext("");
            }

            @Override
            public void accept(Object o) {
                // After a 500 ms delay the progress dialog closes, edit mode ends and getData
                // reloads the grid.
                new Handler().postDelayed(() -> {
                    dismissDialog();
                    cancelEdit();
                    getData();
                }, 500);
            }
        });
    }

    private void deletePicture() {
        // Deletion is gated on the manage-external-storage permission; nothing is deleted unless
        // onGranted runs.
        StkPermissionHelper.reqManageExternalStoragePermission()
            .reqPermissionDesc(getString(R.string.get_manage_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    showDialog(getString(R.string.delete_ing));
                    RxUtil.create(new RxUtil.Callback() {
                        @Override
                        public void doBackground(ObservableEmitter emitter) {
                            for (String item : listUri) {
                                // Each stored URI string is parsed back into a Uri and deleted
                                // through the content resolver, with no selection arguments.
                                mContext.getContentResolver().delete(Uri.parse(item), null, null);
                            }
                            emitter.onNext("");
                        }

                        @Override
                        public void accept(Object o) {
                            new Handler().postDelayed(() -> {
                                dismissDialog();
                                cancelEdit();
                                getData();
                            }, 500);
                        }
                    });
                }
            }).request();
    }

    void getData() {
        // Loads kind 2 media through MediaLoader in doBackground and hands the list to accept for
        // display.
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> list) {
                // An empty result only hides the grid and shows the no-data text; setList is not
                // called, so the adapter keeps whatever items it held before.
                if (list.size() > 0) {
                    albumAdapter.setList(list);
                    mDataBinding.rvPlayLocationList.setVisibility(View.VISIBLE);
                    mDataBinding.tvPlayLocationNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvPlayLocationList.setVisibility(View.GONE);
                    mDataBinding.tvPlayLocationNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter emitter) {
                List<SelectMediaEntity> mAllVideos = MediaLoader.loadMedia(mContext, 2);
                List<SelectMediaEntity> allList = new ArrayList<>();
                if (mAllVideos.size() > 0) {
                    allList.addAll(mAllVideos);
                }
                emitter.onNext(allList);
            }
        });
    }

    private void getPermission() {
        // Called from initData; the grid is filled only from onGranted.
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
