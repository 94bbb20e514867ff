/*
 * Shows a full-screen, non-cancelable app-update dialog pinned to the bottom of the window and
 * filled from an AppDownload record. Callers set the record and a click listener through the
 * chained setters before the dialog is shown. onCreate then inflates the layout, finds the views,
 * wires the three buttons to that one listener and fills the title, the text and the button state.
 * During a download, isDownLoad(true) swaps the buttons for the progress area and
 * setDownLoadNumber updates it; isDownLoad(false) brings back the buttons that isforce selects.
 */
package org.fc.yunpay.user.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.AppDownload;

/**
 * @describe:版本更新弹窗
 */
public class VersionUpdateDialog extends Dialog {
    TextView tv_title;
    TextView tv_content;
    TextView tv_forced_updates;
    LinearLayout all_download;
    FollowProgressBar progress_bar;
    LinearLayout all_updates;
    TextView tv_cancel;
    TextView tv_confirm;
    TextView tv_progress_number;
    private Activity context;
    private VersionUpdateDialog dialog;
    private OnItemUpdateClickListener itemClickListener;
    /**
     * Read in initData and isDownLoad. If setLatestVersionInfo is never called it stays null, and
     * initData then leaves the views as laid out.
     */
    private AppDownload versionInfo2 = null;
    /**
     * Copied from the record: "0" shows the cancel/confirm pair, and "1" shows only the
     * forced-update button.
     */
    private String isforce;

    /**
     * 最新APP更新信息
     */
    public VersionUpdateDialog setLatestVersionInfo(AppDownload versionInfo2) {
        this.versionInfo2 = versionInfo2;
        // The record must be non-null, since its isforce value is read here.
        isforce = this.versionInfo2.getIsforce();
        return this;
    }

    public VersionUpdateDialog(Activity context) {
        super(context, R.style.DialogTransparent);
        this.context = context;
    }

    /**
     * 设置事件监听器
     */
    public VersionUpdateDialog setOnItemUpdateClickListener(OnItemUpdateClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * 是否显示下载
     */
    public void isDownLoad(boolean state) {
        // The views are found in onCreate, so calling this before the dialog has been shown fails
        // on null views. True hides both button areas and shows the download area under the
        // downloading title.
        if (state) {
            tv_title.setText(context.getString(R.string.dlg_text_14));
            all_download.setVisibility(View.VISIBLE);
            tv_forced_updates.setVisibility(View.GONE);
            all_updates.setVisibility(View.GONE);
        } else {
            if(versionInfo2 != null){
                tv_title.setText(versionInfo2.getVersion() != null ? versionInfo2.getVersion() + context.getString(R.string.dlg_text_11) : context.getString(R.string.dlg_text_11));
            }else{
                tv_title.setText(context.getString(R.string.dlg_text_11));
            }
            all_download.setVisibility(View.GONE);
            // A null isforce is handled like any other unknown value. Values other than "0" and
            // "1" leave both views as they were.
            switch (isforce != null ? isforce : "") {
                case "0":
                    tv_forced_updates.setVisibility(View.GONE);
                    all_updates.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    tv_forced_updates.setVisibility(View.VISIBLE);
                    all_updates.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置进度
     */
    public void setDownLoadNumber(int progress) {
        // The int is wrapped as a BigDecimal with scale 0, so rounding leaves it unchanged: 45
        // becomes the string "45", the bar is set to 45 and the label reads "45%".
        String progressStr = new BigDecimal(progress).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        progress_bar.setProgress(Integer.valueOf(progressStr));
        tv_progress_number.setText(progressStr + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that dismiss can pass ImmersionBar.destroy the same instance that was passed to
        // init.
        dialog = this;
        ImmersionBar.with(context, dialog).init();
        View parent = LayoutInflater.from(context).inflate(R.layout.pop_version_update, null);
        setContentView(parent);
        // Neither the back key nor an outside tap closes the dialog, so closing it is left to the
        // caller through the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Both dimensions are MATCH_PARENT, so the window covers the whole screen despite the
        // bottom gravity.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        // Order matters: listeners and data both need the views that initView finds.
        initView(parent);
        initListener();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView(View parent) {
        tv_title = parent.findViewById(R.id.tv_title);
        tv_content = parent.findViewById(R.id.tv_content);
        tv_forced_updates = parent.findViewById(R.id.tv_forced_updates);
        all_download = parent.findViewById(R.id.all_download);
        progress_bar = parent.findViewById(R.id.progress_bar);
        all_updates = parent.findViewById(R.id.all_updates);
        tv_cancel = parent.findViewById(R.id.tv_cancel);
        tv_confirm = parent.findViewById(R.id.tv_confirm);
        tv_progress_number = parent.findViewById(R.id.tv_progress_number);
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        // All three buttons report to the same listener with the clicked view, so the listener
        // tells them apart by view id. The listener must be set before any button is tapped.
        tv_forced_updates.setOnClickListener(view -> {
            itemClickListener.onClick(view);
        });

        tv_cancel.setOnClickListener(view -> {
            itemClickListener.onClick(view);
        });

        tv_confirm.setOnClickListener(view -> {
            itemClickListener.onClick(view);
        });
    }

    /**
     * 初始化信息
     */
    private void initData() {
        if (versionInfo2 != null) {
            tv_title.setText(versionInfo2.getVersion() + context.getString(R.string.dlg_text_11));
            tv_content.setText(versionInfo2.getDesc() != null ? versionInfo2.getDesc() : context.getString(R.string.dlg_text_15));
            switch (isforce != null ? isforce : "") {
                case "0":
                    tv_forced_updates.setVisibility(View.GONE);
                    all_updates.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    tv_forced_updates.setVisibility(View.VISIBLE);
                    all_updates.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the immersion bar that onCreate set up for this dialog.
        ImmersionBar.destroy(context, dialog);
    }

    public interface OnItemUpdateClickListener {
        void onClick(View v);
    }
}
