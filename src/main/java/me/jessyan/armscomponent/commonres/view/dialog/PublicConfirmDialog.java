/*
 * Shows a confirm dialog with a title, a message and up to two buttons, as a DialogFragment that
 * callers or subclasses set up before it is shown. Text, visibility flags and click callbacks are
 * first stored in fields. onCreateView then copies them onto the inflated views and binds each
 * stored callback to the view with its id through a ButtonClickBinder. Setters that find the views
 * already created also update them directly, but a callback registered after onCreateView is only
 * bound the next time the view is created. onResume widens the window to the full screen width
 * each time the dialog comes back.
 */
package me.jessyan.armscomponent.commonres.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import me.jessyan.armscomponent.commonres.R;

public class PublicConfirmDialog extends DialogFragment {
    /**
     * Set in onAttach and read by subclass click callbacks, which only run while the dialog is
     * attached.
     */
    public Context context;
    private DialogFragment dialog;
    protected String title;
    private TextView titleView;

    protected String content;
    private TextView contentView;

    protected String cancelText;
    protected String submitText;

    private Button cancelButton;
    private Button submitButton;

    /**
     * Callbacks keyed by button view id; registering the same id again replaces the earlier
     * callback, so a later setSubmitButton overrides one set in a subclass constructor.
     */
    private SparseArray<ButtonClickCallback> buttonListeners = new SparseArray<>();

    /**
     * Only the submit button shows by default; setCancelButton or setCancelVisible(true) makes the
     * cancel button appear.
     */
    protected boolean submitVisible = true;
    protected boolean cancelVisible = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = this;
        View view = inflater.inflate(R.layout.public_confirm_dialog, container);
        titleView = view.findViewById(R.id.tvTitle);
        contentView = view.findViewById(R.id.tvContent);
        cancelButton = view.findViewById(R.id.btnCancel);
        submitButton = view.findViewById(R.id.btnSubmit);

        // Null or empty text leaves the view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(submitText)) {
            submitButton.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        submitButton.setVisibility(submitVisible ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);

        // Each binder makes itself the click listener of the view found by that id; the binder is
        // not kept here, because the view holds it.
        for (int i = 0; i < buttonListeners.size(); i++) {
            new ButtonClickBinder(dialog, view.findViewById(buttonListeners.keyAt(i)), buttonListeners.valueAt(i));
        }
        // Requested before the returned view is placed into the dialog window, since a window
        // feature has to be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onResume() {
        // Width and height are applied on every resume, before super.onResume, so the dialog spans
        // the screen width and is as tall as its content.
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(wlp);
        super.onResume();
    }

    /**
     * Chainable; before onCreateView only the field changes, afterwards the shown TextView changes
     * too, and unlike onCreateView a null or empty title is written through.
     */
    public PublicConfirmDialog setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(this.title);
        }
        return this;
    }

    public PublicConfirmDialog setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(this.content);
        }
        return this;
    }

    /**
     * The text only takes effect when the view is next created; the callback replaces any earlier
     * one for btnSubmit.
     */
    public PublicConfirmDialog setSubmitButton(String text, ButtonClickCallback callback) {
        submitVisible = true;
        this.submitText = text;
        setButtonListener(R.id.btnSubmit, callback);
        return this;
    }

    public PublicConfirmDialog setCancelButton(String text, ButtonClickCallback callback) {
        cancelVisible = true;
        this.cancelText = text;
        setButtonListener(R.id.btnCancel, callback);
        return this;
    }

    public void setCancelVisible(boolean visible) {
        this.cancelVisible = visible;
        if (cancelButton != null) {
            cancelButton.setVisibility(this.cancelVisible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Any view id in the layout can be used; callbacks are bound in onCreateView, so call this
     * before the dialog is shown.
     */
    public PublicConfirmDialog setButtonListener(@IdRes int buttonResId, ButtonClickCallback callback) {
        buttonListeners.put(buttonResId, callback);
        return this;
    }

    /**
     * Screens implement one of the two names; the dialog calls onClick2.
     */
    public interface ButtonClickCallback<V extends View> {
        default void onClick(DialogFragment dialog, V v) {
        }

        default void onClick2(DialogFragment dialog, V v) {
            onClick(dialog, v);
        }
    }

    /**
     * Forwards a view's click to onClick2 together with the owning fragment, so callbacks can
     * dismiss the dialog themselves.
     */
    private static class ButtonClickBinder implements View.OnClickListener {
        private final DialogFragment fragment;
        private final ButtonClickCallback callback;

        @SuppressWarnings("unchecked")
        ButtonClickBinder(DialogFragment dialog, View view, final ButtonClickCallback callback) {
            this.fragment = dialog;
            this.callback = callback;
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            callback.onClick2(fragment, view);
        }
    }

}
