/*
 * Runs the image picker over a fake media store that holds three pictures and checks what it
 * returns to the caller. The picker is configured and started from Main1Activity, and its recorded
 * intent is launched as ImagePickerActivity. The grid is then laid out so its cells can be
 * clicked, and the selection comes back through the picker's result intent.
 */
package me.jessyan.armscomponent.commonres;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.FakeMediaStore;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import me.jessyan.armscomponent.commonres.utils.ImagePickerLoader;

public class PickMediaTest extends AppTestBase {

    @Test
    public void picksPicturesFromTheMediaStore() {
        FakeMediaStore.install("/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p2.jpg", "/sdcard/DCIM/p3.jpg");
        // Both the older storage permission and the newer per-media permissions are granted, so
        // reading the store is permitted whichever of them is checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity host = launch(Main1Activity.class, new Intent());
        // The picker is set to show images only, with no camera cell and at most two selections,
        // and is started with request code 261.
        ImagePicker.getInstance().showCamera(false).showImage(true).showVideo(false).setMaxCount(2)
                .setImageLoader(new ImagePickerLoader()).setImagePaths(null).start(host, 261);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(261, request.requestCode);

        // Robolectric only records the started intent, so the picker is launched from that
        // recorded intent by hand.
        ImagePickerActivity picker = launch(ImagePickerActivity.class, request.intent);
        View root = picker.getWindow().getDecorView();
        RecyclerView grid = find(root, RecyclerView.class, new ArrayList<>()).get(0);
        await("the pictures", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // The grid is measured and laid out at window width and 1920 pixels high so all three
        // cells exist as children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(windowWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, windowWidth(), 1920);
        // Three cells are clicked against a limit of two, and the confirm button must still read
        // 2/2.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        Button confirm = find(root, Button.class, new ArrayList<>()).stream()
                .filter(b -> b.getText().toString().startsWith("确定")).findFirst().get();
        assertEquals("确定(2/2)", confirm.getText().toString());
        confirm.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> chosen = shadowOf(picker).getResultIntent().getStringArrayListExtra("selectItems");
        // The returned list holds two paths, p3 then p2, in the order asserted.
        assertEquals(Arrays.asList("/sdcard/DCIM/p3.jpg", "/sdcard/DCIM/p2.jpg"), chosen);
    }
}
