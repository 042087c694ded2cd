/*
 * Wraps local and upload tasks as RxJava Observables that emit BaseResponse objects: parsing a
 * bundled province list, compressing images with Luban, and uploading a file to Qiniu. Each
 * Observable is built with Observable.create, so its work runs on subscription, on whatever
 * scheduler the caller picks. Status 1 marks the final result, and status 66 marks interim upload
 * progress. Parse and compress failures surface as a Throwable with a fixed message.
 */
package me.jessyan.armscomponent.commonsdk.model;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class ToolModel extends BaseModel {
    private final String TAG = ToolModel.class.getSimpleName();

    public ToolModel(IRepositoryManager manager) {
        super(manager);
    }

    public Observable<BaseResponse<List<ProvinceEntity>>> parseProvinces() {
        return Observable.create(e -> {
            BaseResponse<List<ProvinceEntity>> baseResponse = new BaseResponse<>();
            // The read sits outside the try, so if it throws, Observable.create itself passes that
            // exception to onError without the fixed message.
            String area = FileUtils2.readAssetFile("province.json");
            List<ProvinceEntity> list = new ArrayList<>();
            try {
                JSONArray ja = new JSONArray(area);
                Gson gson = new Gson();
                // Each element is turned back into text and handed to Gson, keeping order. An
                // array of three objects yields a list of size 3, and an empty array still gives
                // status 1 with an empty list.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject obj = ja.getJSONObject(i);
                    list.add(gson.fromJson(obj.toString(), ProvinceEntity.class));
                }
                baseResponse.setStatus(1);
                baseResponse.setMessage("解析成功...");
                baseResponse.setResult(list);
                e.onNext(baseResponse);
                e.onComplete();
            } catch (Exception ex) {
                ex.printStackTrace();
                // The create emitter ignores onComplete after onError, so subscribers see only the
                // error.
                e.onError(new Throwable("解析失败..."));
                e.onComplete();
            }
        });
    }

    public Observable<BaseResponse<File>> compressImage(String path) {
        return Observable.create(e -> {
            BaseResponse<File> baseResponse = new BaseResponse<>();
            try {
                // Compression runs synchronously on the subscribing thread; images under the
                // ignoreBy(100) threshold are not compressed.
                File file = Luban.with(Utils.getApp()).load(path).ignoreBy(100).get(path);
                baseResponse.setStatus(1);
                baseResponse.setMessage("转换成功...");
                baseResponse.setResult(file);
                e.onNext(baseResponse);
                e.onComplete();
            } catch (Exception ex) {
                ex.printStackTrace();
                e.onError(new Throwable("转换失败..."));
                e.onComplete();
            }
        });
    }

    public Observable<BaseResponse<List<File>>> compressImages(List<String> paths) {
        return Observable.create(e -> {
            BaseResponse<List<File>> baseResponse = new BaseResponse<>();
            try {
                // All compressed copies go into the FileUtils2 app directory and come back in one
                // response; if any file throws, the whole batch fails.
                List<File> files = Luban.with(Utils.getApp())
                        .load(paths)
                        .ignoreBy(100)
                        .setTargetDir(FileUtils2.getAppDirectory(Utils.getApp()))
                        .get();
                baseResponse.setStatus(1);
                baseResponse.setMessage("转换成功...");
                baseResponse.setResult(files);
                e.onNext(baseResponse);
                e.onComplete();
            } catch (Exception ex) {
                ex.printStackTrace();
                e.onError(new Throwable("转换失败..."));
                e.onComplete();
            }
        });
    }

    public Observable<BaseResponse<String>> uploadFile(String upToken, File file) {
        // The lambda returns at once. Every emission comes later from the Qiniu progress and
        // completion callbacks.
        return Observable.create(e -> {

            UploadManager uploadManager = new UploadManager();

            UploadOptions options = new UploadOptions(
                    null,
                    null,
                    false,
                    new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            LogUtils.d("key:" + key + " percent:" + percent);
                            BaseResponse<String> baseResponse = new BaseResponse<>();
                            // Status 66 separates progress items from the final status 1. For
                            // example, percent 0.4567 becomes 上传进度, a newline, and 45.67%.
                            baseResponse.setStatus(66);
                            baseResponse.setResult(String.format("上传进度\n%.2f%%", percent * 100));
                            e.onNext(baseResponse);
                        }
                    },
                    null);
            uploadManager.put(file, null, upToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) { // 上传成功
                        try {
                            BaseResponse<String> baseResponse = new BaseResponse<>();
                            String files = response.getString("key");
                            baseResponse.setStatus(1);
                            // A null key was passed to put, so the name comes from the response's
                            // key field. The address is the share_data qiniu_url preference (or
                            // the default when unset) plus a slash and that key, so base B with
                            // key a.jpg gives B/a.jpg.
                            baseResponse.setResult(SPUtils.getInstance("share_data").getString("qiniu_url", "http://files.example") + "/" + files);
                            e.onNext(baseResponse);
                            e.onComplete();
                        } catch (JSONException ex) {
                            e.onError(new Throwable(ex.getMessage()));
                            e.onComplete();
                        }
                    } else { // 上传失败
                        // A non-OK response ends the stream with Qiniu's error text as the
                        // message.
                        e.onError(new Throwable(info.error));
                        e.onComplete();
                    }
                }
            }, options);
        });
    }
}
