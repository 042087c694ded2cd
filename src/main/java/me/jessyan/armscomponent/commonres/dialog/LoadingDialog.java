/*
 * A dialog without a title bar that shows the loading layout and can't be dismissed by tapping
 * outside it. Its line of text is set through setTitle.
 */
package me.jessyan.armscomponent.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StringRes;

import me.jessyan.armscomponent.commonres.R;

/**
 * The spinner with a line of text that screens show while a request runs.
 */
public class LoadingDialog extends Dialog {
    private final TextView titleView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.public_dialog_loading);
        setCanceledOnTouchOutside(false);
        // The tv_loading_title view must exist in public_dialog_loading, because both setTitle
        // overrides write to it.
        titleView = findViewById(R.id.tv_loading_title);
    }

    /**
     * Overridden so the text goes to the layout's own text view rather than the window title,
     * which FEATURE_NO_TITLE hides.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        titleView.setText(titleId);
    }
}
