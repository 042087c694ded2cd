/*
 * Robolectric tests for ToolModel: one draws a large PNG, compresses it, fetches a token and
 * uploads the file to the base class's server, then checks the progress and final responses and
 * the stored bytes; the other checks the parsed province, city and area data. The collect helper
 * turns each Observable into a list of everything it emitted, so each check reads the first or
 * last emission.
 */
package me.jessyan.armscomponent.commonsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.mulan7039.AppTestBase;
import com.soltefen.mulan7039.mvp.ui.activity.Main1Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

public class ToolsTest extends AppTestBase {

    private static ToolModel toolModel() {
        return new ToolModel(ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager());
    }

    /**
     * Blocks through await until the stream completes or fails. An error is swallowed, so a failed
     * stream gives only what came before it, and an empty list makes get(0) throw.
     */
    private static <T> List<T> collect(io.reactivex.Observable<T> observable) {
        List<T> items = new CopyOnWriteArrayList<>();
        boolean[] done = new boolean[1];
        observable.subscribe(items::add, e -> done[0] = true, () -> done[0] = true);
        await("the observable to end", () -> done[0]);
        return items;
    }

    @Test
    public void uploadsACompressedPictureToTheFileHost() throws Exception {
        signedIn("13900000101");
        System.setProperty("qiniu.upload.url", server.uploadUrl());
        launch(Main1Activity.class, new Intent());
        // Launching the activity is expected to save the server's files URL under qiniu_url in
        // share_data, and the upload waits for that.
        await("the upload settings", () -> server.filesUrl().equals(SPUtils.getInstance("share_data").getString("qiniu_url")));

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        Bitmap bitmap = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File compressed = collect(toolModel().compressImage(picture.getPath())).get(0).getResult();
        String token = collect(new CommonModel(ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager()).getNotice()).get(0).getResult();

        // The first emission must be a progress item (status 66, with text starting with 上传进度).
        // The last must be a success (status 1) whose result is the file's URL.
        List<BaseResponse<String>> items = collect(toolModel().uploadFile(token, compressed));
        BaseResponse<String> last = items.get(items.size() - 1);
        assertEquals(1, last.getStatus());
        assertEquals(66, items.get(0).getStatus());
        assertTrue(items.get(0).getResult().startsWith("上传进度"));
        // Strips the files URL and a slash: if F is server.filesUrl(), a result of F + "/k" gives
        // the key k, whose stored bytes must equal the compressed file.
        String key = last.getResult().substring((server.filesUrl() + "/").length());
        assertArrayEquals(Files.readAllBytes(compressed.toPath()), server.file(key));
    }

    @Test
    public void readsTheProvinces() {
        List<ProvinceEntity> provinces = collect(toolModel().parseProvinces()).get(0).getResult();
        assertEquals(34, provinces.size());
        ProvinceEntity guangdong = provinces.get(18);
        assertEquals("广东省", guangdong.getPickerViewText());
        assertEquals("深圳市", guangdong.getCityList().get(1).getName());
        assertTrue(guangdong.getCityList().get(1).getArea().contains("南山区"));
    }
}
