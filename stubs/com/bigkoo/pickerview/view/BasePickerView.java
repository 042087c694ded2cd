// Stand-in for Android-PickerView (com.bigkoo.pickerview): shows the app's picker layout as a dialog or a bottom panel.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * Inflates the layout given to setLayoutRes and hands it to the CustomListener. isDialog(true)
 * shows it in a Dialog; otherwise it is a full-width panel at the bottom of the activity's decor
 * view over a dimmed backdrop. With setOutSideCancelable(true) a touch outside dismisses it.
 */
public class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final View contentView;
    private final ViewGroup root;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
        // Throws without a layout, whereas the library falls back to its own built-in picker
        // layout.
        if (options.layoutRes == 0) throw new IllegalStateException("setLayoutRes(...) is required");
        FrameLayout container = new FrameLayout(context);
        contentView = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
        Activity activity = findActivity(context);
        // A context that is not an Activity falls back to a dialog here, whereas the library casts
        // the context to Activity to get the decor view.
        if (options.isDialog || activity == null) {
            container.addView(contentView);
            root = container;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(container);
            dialog.setCancelable(options.cancelable);
            dialog.setCanceledOnTouchOutside(options.cancelable);
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, contentView.getLayoutParams().height, Gravity.BOTTOM);
            contentView.setClickable(true);
            container.addView(contentView, lp);
            container.setBackgroundColor(0x60000000);
            container.setOnClickListener(v -> {
                if (mPickerOptions.cancelable) dismiss();
            });
            root = container;
        }
        if (options.customListener != null) options.customListener.customLayout(contentView);
    }

    /**
     * Shows and hides at once, whereas the library slides the bottom panel in and out with
     * animations.
     */
    public void show() {
        if (isShowing()) return;
        if (dialog != null) {
            dialog.show();
        } else {
            ((ViewGroup) findActivity(context).getWindow().getDecorView()).addView(root,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : root.getParent() != null;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** Finds a WheelView of the custom layout by its id name (the app's R is not visible here). */
    protected WheelView findWheel(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View v = id != 0 ? contentView.findViewById(id) : null;
        if (!(v instanceof WheelView)) v = findByEntryName(contentView, idName);
        if (!(v instanceof WheelView)) return null;
        WheelView wheel = (WheelView) v;
        wheel.setCyclic(false);
        wheel.setDividerType(mPickerOptions.dividerType);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.isCenterLabel(mPickerOptions.isCenterLabel);
        return wheel;
    }

    private static View findByEntryName(View v, String name) {
        if (v instanceof WheelView && v.getId() != View.NO_ID) {
            try {
                if (name.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByEntryName(g.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
