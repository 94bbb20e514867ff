/*
 * The constructor inflates the row layout into this view, binds its child views with ButterKnife,
 * copies the label and hint from the XML attributes, and starts in hidden mode. onViewClicked
 * flips the mode. showPassword changes the input type, the text transformation, the caret, and the
 * eye icon's alpha and content description together, so they always agree with passwordShown.
 */
package org.fc.yunpay.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fc.yunpay.user.R;

import butterknife.ButterKnife;

/**
 * @describe :密码输入框
 * <p>
 * Labelled password row: a name, the input, an eye button that shows or hides the password, and
 * a line under it. In XML, android:text sets the label and android:hint the input's hint.
 */
public class ShowPwEditTextView extends LinearLayout {

    TextView tvName;
    EditText editName;
    ImageView imagePwStatus;
    View viewLine;

    /**
     * Current mode; true means the password is shown in plain text.
     */
    private boolean passwordShown;

    public ShowPwEditTextView(Context context) {
        this(context, null);
    }

    public ShowPwEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.h_show_pw_edit_text_view, this, true);
        // Must come after the inflate; the child fields are used right after this.
        ButterKnife.bind(this);
        // Sorted ascending, as obtainStyledAttributes needs.
        int[] wanted = {android.R.attr.text, android.R.attr.hint};
        // getText(0) and getText(1) follow the order of the wanted array.
        TypedArray a = context.obtainStyledAttributes(attrs, wanted);
        CharSequence label = a.getText(0);
        CharSequence hint = a.getText(1);
        // The values were already read, so the array can be given back here.
        a.recycle();
        if (label != null) {
            tvName.setText(label);
        }
        if (hint != null) {
            editName.setHint(hint);
        }
        // The row always starts hidden, whatever the XML says.
        showPassword(false);
    }

    void onViewClicked() {
        showPassword(!passwordShown);
    }

    private void showPassword(boolean shown) {
        passwordShown = shown;
        // The input type decides the keyboard. The transformation below decides whether the
        // characters show as dots.
        editName.setInputType(InputType.TYPE_CLASS_TEXT
                | (shown ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        editName.setTransformationMethod(shown
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the caret back at the end of the text after the mode change.
        editName.setSelection(editName.getText().length());
        // The eye is dimmed to 0.4 while the password is hidden.
        imagePwStatus.setAlpha(shown ? 1f : 0.4f);
        // The description names what a tap will do next: hide while shown, show while hidden.
        imagePwStatus.setContentDescription(getContext().getString(
                shown ? R.string.h_password_hide : R.string.h_password_show));
    }
}
