/*
 * Lists the PDF documents found on the device and lets the user open, share, inspect or delete
 * them, either one at a time through a popup attached to each row or several at once in edit mode.
 * Loading starts from the storage-permission grant callback. A background step queries MediaLoader
 * and emits one list, which accept puts in the adapter or replaces with the empty-state text.
 * listUri holds the URI strings chosen for sharing or deletion: edit mode toggles rows into it,
 * and the popup's delete listener adds a single URI before calling deleteDoc. The info dialog is
 * built once in initView, and InfoClickListener fills in its text views before showing it.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import flc.ast.BaseAc;
import flc.ast.adapter.DocumentAdapter;
import flc.ast.bean.MyDocumentBean;
import flc.ast.databinding.ActivityDocumentBinding;

import gzjm.zjbs.zjbsf.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class DocumentActivity extends BaseAc<ActivityDocumentBinding> {

    private DocumentAdapter documentAdapter;
    /**
     * URI strings of the documents marked for sharing or deletion, package-visible so the popup
     * listeners can add to it; cancelEdit empties it.
     */
    List<String> listUri = new ArrayList<>();
    /**
     * Decides whether a row tap toggles selection or opens the document or popup; set by the edit
     * button and reset by cancelEdit.
     */
    private boolean isEdit = false;
    /**
     * Created once by infoDialog and reused for every document; the four text views below are its
     * labels, filled by InfoClickListener.
     */
    Dialog myInfoDialog;
    TextView infoName;
    TextView infoPath;
    TextView infoSize;
    TextView infoDate;

    @Override
    public int onCreate() {
        return R.layout.activity_document;
    }

    @Override
    public void initData() {
        // The list is loaded from the permission grant callback rather than directly here.
        getPermission();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivDocumentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.tvDocumentEdit.setOnClickListener(this);
        mDataBinding.tvDocumentShare.setOnClickListener(this);
        mDataBinding.tvDocumentDelete.setOnClickListener(this);


        mDataBinding.rvDocumentList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        documentAdapter = new DocumentAdapter();
        mDataBinding.rvDocumentList.setAdapter(documentAdapter);
        // Both the row and its more icon are registered as child ids, and onItemClickCallback
        // tells them apart by view id.
        documentAdapter.addChildClickViewIds(R.id.llDocumentItemView, R.id.ivDocumentItemMore);
        documentAdapter.setOnItemClickListener(this);
        documentAdapter.setOnItemChildClickListener(this);

        // Built eagerly so the info listener can fill and show it at any later time.
        infoDialog();
    }

    @Override
    public void onClickCallback(View view) {
        // With an empty list, the edit, share and delete buttons do nothing.
        if (documentAdapter.getItemCount() == 0) return;
        switch (view.getId()) {
            case R.id.tvDocumentEdit:
                // The edit button toggles: a second tap runs cancelEdit, which also drops every
                // selection.
                if (isEdit) {
                    cancelEdit();
                } else {
                    isEdit = true;
                    mDataBinding.tvDocumentEdit.setText(R.string.cancel_text);
                    mDataBinding.llDocumentBottom.setVisibility(View.VISIBLE);
                    documentAdapter.setEdit(true);
                    documentAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tvDocumentDelete:
                // Bulk delete and bulk share need at least one selected URI; with none, the tap is
                // ignored.
                if (listUri.size() == 0) return;
                deleteDoc();
                break;
            case R.id.tvDocumentShare:
                if (listUri.size() == 0) return;
                // The stored strings are parsed back into Uri objects because the multiple-send
                // intent carries Parcelable URIs.
                List<Uri> list1 = new ArrayList<>();
                for (String uri : listUri) {
                    list1.add(Uri.parse(uri));
                }
                startShareIntent(list1);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // In edit mode any tap on a row, including its more icon, flips the selection flag and
        // adds or removes the URI in step, so listUri matches the checked rows.
        if (isEdit) {
            if (documentAdapter.getItem(position).isSelect()) {
                documentAdapter.getItem(position).setSelect(false);
                listUri.remove(documentAdapter.getItem(position).getUri());
            } else {
                documentAdapter.getItem(position).setSelect(true);
                listUri.add(documentAdapter.getItem(position).getUri());
            }
            documentAdapter.notifyItemChanged(position);
        } else {
            // Outside edit mode the clicked view's id picks the action: the row opens the PDF, and
            // the more icon opens the popup.
            switch (view.getId()) {
                case R.id.llDocumentItemView:
                    gotoPreviewDoc(documentAdapter.getItem(position).getUri());
                    break;
                case R.id.ivDocumentItemMore:
                    showMore(view, documentAdapter.getItem(position));
                    break;
            }
        }
    }

    /**
     * Resets edit mode: clears the selection list and every loaded bean's flag, then redraws the
     * whole list so no checkmarks remain.
     */
    final void cancelEdit() {
        listUri.clear();//记得清空选中的列表
        isEdit = false;
        mDataBinding.tvDocumentEdit.setText(R.string.manage_text);
        mDataBinding.llDocumentBottom.setVisibility(View.GONE);
        for (MyDocumentBean bean : documentAdapter.getValidData()) {
            bean.setSelect(false);
        }
        documentAdapter.setEdit(false);
        documentAdapter.notifyDataSetChanged();
    }

    final void getData() {
        List<String> mimeTypes = new ArrayList<>();//只加载pdf文档
        mimeTypes.add("application/pdf");
        // doBackground builds the bean list and emits it once; accept then receives that list.
        RxUtil.create(new RxUtil.Callback<List<MyDocumentBean>>() {
            @Override
            public void accept(List<MyDocumentBean> myDocumentBeans) {
                // A non-empty result replaces the adapter list and shows it; otherwise the
                // empty-state text is shown in place of the list.
                if (myDocumentBeans.size() > 0) {
                    documentAdapter.setList(myDocumentBeans);
                    mDataBinding.rvDocumentList.setVisibility(View.VISIBLE);
                    mDataBinding.tvDocumentNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvDocumentList.setVisibility(View.GONE);
                    mDataBinding.tvDocumentNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<MyDocumentBean>> emitter) {
                List<MyDocumentBean> list = new ArrayList<>();
                List<MediaInfo> docBeans = MediaLoader.loadDoc(mimeTypes);
                // A null or empty query result still emits an empty list, so accept runs and shows
                // the empty state.
                if (docBeans != null && docBeans.size() > 0) {
                    for (MediaInfo mediaInfo : docBeans) {
                        // Every document starts unselected.
                        list.add(new MyDocumentBean(mediaInfo.getPath(), mediaInfo.getUri(), mediaInfo.getName(), mediaInfo.getSize(), false));
                    }
                }
                emitter.onNext(list);
            }
        });
    }

    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_file_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    /**
     * The probe intent carries only the PDF type, to check that some app can view PDFs; the intent
     * that is started carries only the document URI.
     */
    private void gotoPreviewDoc(String path) {
        Intent previewIntent = new Intent(Intent.ACTION_VIEW);
        previewIntent.setType("application/pdf");
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(previewIntent, 0);
        if (resInfo == null || resInfo.isEmpty()) {
            ToastUtils.showShort(R.string.no_preveiw_app);
        } else {
            Uri path1 = Uri.parse(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(path1);
            startActivity(intent);
        }
    }

    /**
     * Builds the centered, cancelable info dialog once; its width is 90% of the screen, so a
     * 1080-pixel-wide display gives 972 pixels.
     */
    private void infoDialog() {
        myInfoDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_info, null);
        myInfoDialog.setContentView(view);
        myInfoDialog.setCancelable(true);
        Window window = myInfoDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (displayMetrics.widthPixels * 0.9);
        window.setAttributes(params);

        infoName = view.findViewById(R.id.tvDialogInfoName);
        infoPath = view.findViewById(R.id.tvDialogInfoPath);
        infoSize = view.findViewById(R.id.tvDialogInfoSize);
        infoDate = view.findViewById(R.id.tvDialogInfoDate);
        infoName.setOnClickListener(this);
        infoPath.setOnClickListener(this);
        infoSize.setOnClickListener(this);
        infoDate.setOnClickListener(this);
    }

    /**
     * The popup is anchored to the tapped more icon and holds this activity, so its listeners can
     * call shareDoc, deleteDoc and the info dialog.
     */
    private void showMore(View anchorView, MyDocumentBean bean) {
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .atView(anchorView)
                .asCustom(new DocumentMorePopup(this, mContext, bean))
                .show();
    }

    /**
     * Shares one document as a stream with a wildcard type, through a system chooser.
     */
    final void shareDoc(Uri path) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("*/*");
        share_intent.putExtra(Intent.EXTRA_STREAM, path);
        startActivity(Intent.createChooser(share_intent, "Share"));
    }

    /**
     * The cast below needs paths to be an ArrayList; the only caller builds it with new ArrayList.
     */
    private void startShareIntent(List<Uri> paths) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<? extends Parcelable>) paths);
        share_intent.setType("*/*");//此处可发送多种文件
        startActivity(Intent.createChooser(share_intent, "Share"));
    }

    /**
     * Asks for storage permission, shows a progress dialog, and deletes each selected URI in the
     * background step. CallbackRunnable runs 500 ms after deletion finishes.
     */
    final void deleteDoc() {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_manage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.delete_ing));
                        RxUtil.create(new RxUtil.Callback() {

                            @Override
                            public void accept(Object o) {
                                new Handler().postDelayed(new CallbackRunnable(DocumentActivity.this), 500);
                            }

                            @Override
                            public void doBackground(ObservableEmitter emitter) {
                                // One content-resolver delete per selected URI string, in list
                                // order.
                                for (String deletePath : listUri) {
                                    mContext.getContentResolver().delete(Uri.parse(deletePath), null, null);
                                }
                                // The emitted value is ignored; it only triggers accept.
                                emitter.onNext("");
                            }
                        });
                    }
                }).request();
    }
}
