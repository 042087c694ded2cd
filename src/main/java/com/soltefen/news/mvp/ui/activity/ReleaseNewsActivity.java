/*
 * Screen where the user writes a post from text, up to nine photos or videos and an optional map
 * location, then hands it to ReleaseNewsPresenter.publish. Dagger fills the media adapter and
 * presenter in setupActivityComponent. initData then reads the sensitive word list from shared
 * preferences, opens the camera or picker at once if the launch mediaType asks for it, and wires
 * the text counter and media grid. Camera, picker, video trimming and location screens report back
 * through onActivityResult, which appends to or replaces the adapter's path list, or stores the
 * location. submitNews checks for empty input, digits and sensitive words before publishing, and
 * showCommentSent returns RESULT_OK and closes the screen.
 */
package com.soltefen.news.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lcw.library.imagepicker.ImagePicker;
import com.soltefen.news.R;
import com.soltefen.news.R2;
import com.soltefen.news.component.DaggerReleaseNewsComponent;
import com.soltefen.news.mvp.contract.CommentContract;
import com.soltefen.news.mvp.presenter.ReleaseNewsPresenter;
import com.soltefen.news.mvp.ui.adapter.NewsMediaAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.utils.ImagePickerLoader;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.ui.CameraActivity;
import me.jessyan.armscomponent.commonres.ui.CutVideoActivity;
import me.jessyan.armscomponent.commonres.ui.GSYVideoViewActivity;
import me.jessyan.armscomponent.commonres.ui.SelectLocationForMapActivity;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.view.popup.BaseSelectPopup;
import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;
import me.jessyan.armscomponent.commonsdk.utils.MediaUtils;
import me.jessyan.armscomponent.commonsdk.utils.VideoUtils;

public class ReleaseNewsActivity extends BaseActivity<ReleaseNewsPresenter> implements CommentContract.CommentView {

    /**
     * Filled by injection; its data list is the one store of media paths, used for preview, picker
     * preselection and publishing.
     */
    @Inject
    NewsMediaAdapter mediaAdapter;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.rv_media)
    RecyclerView rvMedia;
    @BindView(R2.id.tv_content_qty)
    TextView tvContentQty;
    @BindView(R2.id.tv_address)
    TextView tvAddress;

    /**
     * Set to this in initData; every launch, popup and dialog below uses it, so it must be set
     * before any of them run.
     */
    private FragmentActivity activity;
    /**
     * 显示菜单
     */
    private static final String[] OPTIONS = new String[]{"拍摄", "从相册选择"};
    /**
     * Built on the first showMenu call and reused after that.
     */
    private BaseSelectPopup<String> menuPopup;
    /**
     * Built lazily by setLoadingVisible, so showReplyResult has no effect until a loading dialog
     * has been shown once.
     */
    private LoadingDialog loadingDialog;
    //选中的位置信息
    private LocationInfo selectedLocation;
    //敏感字
    private String sensitiveWords;

    /**
     * Passes mediaType 0, which initData matches to neither branch, so only the editor opens.
     */
    public static void start(android.app.Activity activity) {
        startWithMediaType(activity, 0);
    }

    /**
     * mediaType 1 opens the camera and 2 opens the picker as soon as initData runs; the caller
     * sees the outcome under request code 1024.
     */
    public static void startWithMediaType(android.app.Activity activity, int mediaType) {
        Intent intent = new Intent(activity, ReleaseNewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mediaType", mediaType);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1024);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // initData dereferences mediaAdapter, so this injection must have run before it.
        DaggerReleaseNewsComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_release_news;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        this.activity = this;
        //敏感字
        SPUtils spUtils = SPUtils.getInstance("share_data");
        // If the key is absent, SPUtils returns an empty string, which later splits into a single
        // empty entry that submitNews skips.
        sensitiveWords = spUtils.getString("sensitive_characters");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 when the key is missing, so no camera or picker is launched
            // automatically.
            int mediaType = extras.getInt("mediaType");
            if (mediaType == 1) {   //拍摄
                CameraActivity.start(activity);
            } else if (mediaType == 2) {    //从相册选择
                // Starts the picker with no preselected paths; its selection comes back under
                // request 261 and replaces the adapter's list.
                ImagePicker.getInstance()
                    .showImage(true)
                    .showVideo(true)
                    .setSelectMode(2)
                    .setMaxCount(9)
                    .setImageLoader(new ImagePickerLoader())
                    .setImagePaths((ArrayList<String>) null)
                    .start(activity, 261);
            }
        }

        //发布的字符
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //输入的字符个数
                String value = charSequence.toString();
                // Counts UTF-16 units, so typing 12 characters shows "12/150"; the 150 is only
                // displayed, and this listener does not limit input.
                int length = value.length();
                //显示已输入的字符数量
                tvContentQty.setText(String.format("%d/150", length));
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        //初始化图片网格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        rvMedia.setLayoutManager(gridLayoutManager);
        //设置适配器
        mediaAdapter.setEditable(true);
        // View type 0 is treated as the add tile: it hides the keyboard and anchors the menu to
        // the tapped view; any other item is a path string.
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断是否添加按钮
                if (adapter.getItemViewType(position) == 0) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(activity);
                    //弹出菜单
                    showMenu(view);
                } else {
                    // Relies on every data item being a String path.
                    String data = (String) adapter.getItem(position);
                    if (MediaUtils.isVideoType(data)) {
                        GSYVideoViewActivity.start(activity, data);
                    } else {
                        // Passes the full list and the tapped index so the preview opens on that
                        // item.
                        ShowImagesActivity.startAtPosition(activity, "预览", position, adapter.getData());
                    }
                }
            }
        });
        // A tap on an item's child view deletes that entry from the adapter's list.
        mediaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.remove(position);
            }
        });
        rvMedia.setAdapter(mediaAdapter);
    }

    @OnClick({R2.id.btn_complete, R2.id.tv_address})
    public void onViewClicked(View view) {
        // Both the complete button and the address text route here; the view id picks the action.
        int id = view.getId();
        if (id == R.id.btn_complete) {
            submitNews();
        } else if (id == R.id.tv_address) {
            // The chosen place is handled by the 264 branch of onActivityResult, which stores it
            // and shows its name.
            SelectLocationForMapActivity.startForResult(activity);
        }
    }

    /**
     * 发布新闻
     */
    private void submitNews() {
        // Checks run in order (empty, digits, sensitive words), and the first failure shows a
        // toast and stops without publishing.
        String content = etContent.getText().toString();
        List<String> mediaUrls = mediaAdapter.getData();
        // Rejects only when both text and media are empty; text-only or media-only posts pass this
        // check.
        if (TextUtils.isEmpty(content) && (mediaUrls == null || mediaUrls.size() == 0)) {
            showMessage("发布的信息不能空!");
            return;
        }

        //不允许包含数字
        int length = content.length();
        // Any Unicode digit fails the post, e.g. "abc3" stops at index 3; non-digit characters of
        // any script pass.
        for (int i = 0; i < length; i++) {
            char charAt = content.charAt(i);
            if (Character.isDigit(charAt)) {
                showMessage("发布内容只能是全中文！");
                return;
            }
        }

        //是否有敏感字
        String[] splitWord = sensitiveWords.split(",");
        // Plain substring match against each comma-separated entry: with the list "ab,,cd", the
        // empty middle entry is skipped, and content "xcdy" is rejected because it contains "cd".
        for (String word : splitWord) {
            if (!TextUtils.isEmpty(word) && content.contains(word)) {
                showMessage("你输入的内容存在违规，无法提交发送");
                return;
            }
        }

        // selectedLocation stays null unless a place was picked.
        mPresenter.publish(content, mediaAdapter.getData(), selectedLocation);
    }

    @Override
    public void showCommentSent() {
        // Tells the launching activity, which used request code 1024, that publishing succeeded,
        // then finishes.
        setResult(Activity.RESULT_OK);
        killMyself();
    }

    /**
     * 显示菜单
     */
    private void showMenu(View v) {
        if (menuPopup == null) {
            // Popup positions follow OPTIONS order: 0 opens the camera and 1 opens the album
            // picker.
            menuPopup = new BaseSelectPopup<String>(activity, Arrays.asList(OPTIONS), (adapter, view, position) -> onMenuItemSelected(adapter, view, position)) {
                @Override
                public void convert(BaseViewHolder holder, String s) {
                    holder.setText(R.id.tv_content, s);
                }
            };
        }

        menuPopup.show(v);
    }

    /**
     * 菜单点击监听
     */
    private void onMenuItemSelected(BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) { //拍摄
            // The first item in the list decides the capture mode: state 258 if it is a video, 257
            // otherwise; an empty list uses the plain camera start.
            List<String> mediaData = mediaAdapter.getData();
            if (mediaData != null && mediaData.size() > 0) {
                if (MediaUtils.isVideoType(mediaData.get(0))) { //视频拍摄
                    CameraActivity.startWithState(activity, 258);
                } else {    //图片拍摄
                    CameraActivity.startWithState(activity, 257);
                }
            } else {    //无数据
                CameraActivity.start(activity);
            }
        } else if (position == 1) { //从相册选择
            // Preselects the current list, and its result replaces the whole list in
            // onActivityResult; the cast requires the adapter's list to be an ArrayList.
            ImagePicker.getInstance()
                .showImage(true)
                .showVideo(true)
                .setSelectMode(2)
                .setMaxCount(9)
                .setMaxVideoDuration(180000)
                .setImageLoader(new ImagePickerLoader())
                .setImagePaths((ArrayList<String>) mediaAdapter.getData())
                .start(activity, 261);
        }
    }

    /**
     * Resets the title to the loading text on every call, so a title set by showReplyResult is
     * overwritten the next time the dialog is shown or hidden.
     */
    private void setLoadingVisible(boolean visible) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setTitle(R.string.public_loading);

        if (visible) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showReplyResult(String result) {
        // Only changes the title of an existing dialog; it neither creates nor shows one.
        if (loadingDialog != null) {
            loadingDialog.setTitle(result);
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are dropped rather than shown as blank toasts.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no branch below runs for them.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Camera result: a non-empty video URL wins; otherwise the image path is appended.
        if (requestCode == 260) {
            //获取拍摄返回的数据
            String imagePath = data.getStringExtra("imagePath");
            String videoUrl = data.getStringExtra("videoUrl");
            if (!TextUtils.isEmpty(videoUrl)) {
                mediaAdapter.addData(videoUrl);
            } else {
                mediaAdapter.addData(imagePath);
            }
        } else if (requestCode == 261) {
            // Picker result: a single video longer than 20, as measured by VideoUtils.getDuration,
            // goes to trimming and leaves the list unchanged; anything else replaces the list,
            // e.g. two videos are set untrimmed.
            ArrayList<String> imagesList = data.getStringArrayListExtra("selectItems");
            //设置进行处理或展示处理后的图片
            if (imagesList != null && imagesList.size() == 1) {//只选择了一项
                String videoUrl = imagesList.get(0);
                if (MediaUtils.isVideoType(videoUrl) && VideoUtils.getDuration(videoUrl) > 20) {  //时长超过20需裁剪
                    CutVideoActivity.start(activity, videoUrl);
                } else {
                    mediaAdapter.setNewData(imagesList);
                }
            } else {
                mediaAdapter.setNewData(imagesList);
            }
        } else if (requestCode == 275) {
            // Trimmed-video results under 275 and under 1 are handled the same way: the output
            // path is appended to the existing list.
            Bundle extras = data.getExtras();
            if (extras != null) {
                String outputVideoPath = extras.getString("outputVideoPath");
                mediaAdapter.addData(outputVideoPath);
            }
        } else if (requestCode == 1) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String outputVideoPath = extras.getString("outputVideoPath");
                mediaAdapter.addData(outputVideoPath);
            }
        } else if (requestCode == 264) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The LocationInfo is keyed by its class's simple name; it is kept for submitNews
                // and its name is shown in the address field.
                selectedLocation = (LocationInfo) bundle.getSerializable(LocationInfo.class.getSimpleName());
                tvAddress.setText(selectedLocation.getName());
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
