/*
 * Fills ShowAlbumImagesActivity's pager and counter fields from a root view and clears them again
 * in unbind. Each lookup throws if its id is missing or the view found has the wrong class. unbind
 * may run only once; a second call throws because the target reference is already null.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltefen.user.R;

import me.jessyan.armscomponent.commonres.view.HackyViewPager;

public class ShowAlbumImagesActivity_ViewBinding implements Unbinder {
    private ShowAlbumImagesActivity target;

    @UiThread
    public ShowAlbumImagesActivity_ViewBinding(ShowAlbumImagesActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", HackyViewPager.class);
        target.pagertitle = Utils.findRequiredViewAsType(source, R.id.pagertitle, "field 'pagertitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowAlbumImagesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No listeners were attached in the constructor, so clearing these two fields is all
        // unbind has to undo.
        target.viewpager = null;
        target.pagertitle = null;
    }
}
