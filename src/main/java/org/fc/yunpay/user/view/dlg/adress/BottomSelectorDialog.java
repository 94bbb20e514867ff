/*
 * Shows an AddressSelector's view as a dialog pinned to the bottom edge, full screen width and 60%
 * of the display height. The selection listener is passed straight on to the selector, so the
 * dialog holds no selection state of its own.
 */
package org.fc.yunpay.user.view.dlg.adress;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.dlg.adress.listener.OnAddressSelectedListener;

/**
 * Bottom sheet holding an AddressSelector. The caller fills the selector's lists (getSelector())
 * and closes the dialog itself when onAddressSelected arrives; the close button and a tap
 * outside also close it.
 */
public class BottomSelectorDialog extends Dialog {

    private final AddressSelector selector;

    public BottomSelectorDialog(Context context) {
        super(context, R.style.h_bottom_dialog);
        // The selector must exist before setContentView, because its view is the whole content and
        // the close button is looked up inside it.
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        selector.getView().findViewById(R.id.h_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height comes from the display, not a parent: a 1920 px tall display gives 1152 px,
            // and the cast drops any fraction.
            params.height = (int) (metrics.heightPixels * 0.6f);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    public AddressSelector getSelector() {
        return selector;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }
}
