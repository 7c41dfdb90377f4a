/*
 * Fills the activity's shared info dialog with the popup document's name, path, size and
 * modification time, each after its label string, then closes the popup and shows the dialog.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import gzjm.zjbs.zjbsf.R;

public class InfoClickListener implements View.OnClickListener {
    public final DocumentMorePopup popup;

    public InfoClickListener(DocumentMorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        popup.activity.infoName.setText(popup.activity.getString(R.string.dialog_info_text1) + popup.bean.getName());
        popup.activity.infoPath.setText(popup.activity.getString(R.string.dialog_info_text2) + popup.bean.getPath());
        // The size is shown in a fitting unit with one decimal place.
        popup.activity.infoSize.setText(popup.activity.getString(R.string.dialog_info_text3) + ConvertUtils.byte2FitMemorySize(popup.bean.getSize(), 1));
        // The modification time is read from the file path, not the URI, and formatted as
        // year/month/day then hours:minutes.
        String date = TimeUtils.millis2String(FileUtils.getFileLastModified(popup.bean.getPath()), "yyyy/MM/dd   HH:mm");
        popup.activity.infoDate.setText(popup.activity.getString(R.string.dialog_info_text4) + date);
        popup.activity.myInfoDialog.show();
    }
}
