/*
 * Fills the phrase screen's length label, content input and toolbar title fields in the activity
 * from the view tree, and routes taps on the save view to onViewClicked. Each required lookup
 * throws if its id is missing, so the layout must already be set. unbind undoes both the fields
 * and the listener and may run only once.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.soltefen.mulan7039.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddPhraseActivity_ViewBinding implements Unbinder {
  private AddPhraseActivity target;

  private View view0;

  @UiThread
  public AddPhraseActivity_ViewBinding(final AddPhraseActivity target, View source) {
    this.target = target;

    View view;
    target.tvContentLenght = Utils.findRequiredViewAsType(source, R.id.tv_content_lenght, "field 'tvContentLenght'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.publicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'publicToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view0 = view;
    // The debouncing listener ignores a second tap that arrives before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhraseActivity target = this.target;
    // Calling unbind a second time throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentLenght = null;
    target.etContent = null;
    target.publicToolbarTitle = null;

    // The listener captures target, so removing it stops the view from holding the activity after
    // unbind.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
