/*
 * Builds the popup attached to a document row's more icon, offering share, info and delete for
 * that one document. It keeps the owning activity and the chosen bean in public fields, and the
 * three click listeners wired in onCreate read them to call back into the activity.
 */
package flc.ast.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import flc.ast.bean.MyDocumentBean;

import gzjm.zjbs.zjbsf.R;

class DocumentMorePopup extends AttachPopupView {

    public final DocumentActivity activity;
    public final MyDocumentBean bean;

    public DocumentMorePopup(DocumentActivity activity, @NonNull Context context, MyDocumentBean bean) {
        super(context);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_xpopup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tvDialogXpopupShare).setOnClickListener(new ShareClickListener(this));

        findViewById(R.id.tvDialogXpopupInfo).setOnClickListener(new InfoClickListener(this));

        findViewById(R.id.tvDialogXpopupDelete).setOnClickListener(new DeleteClickListener(this));

    }
}
