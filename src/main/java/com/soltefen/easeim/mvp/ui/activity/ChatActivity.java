/*
 * Runs the screen for one conversation: a one-to-one chat, a group or a chat room, chosen by
 * chatType 1, 2 or 3. initData reads the intent extras, hands the conversation to the presenter
 * and builds the title, input menu and pull-to-refresh. For chat types other than 3 it then loads
 * the stored conversation and sets up the message list, and the chatReady flag it sets gates every
 * later list refresh. User actions go from the input menu and list listeners to presenter methods,
 * and the presenter answers through the ChatView methods (showUser, showGroupInfo,
 * showCallConfirm, showGiftSelect and others). onResume and onPause register and unregister the
 * presenter listener, while the group and chat-room listeners added during setup are removed in
 * onDestroy.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseChatRoomListener;
import com.hyphenate.easeui.ui.EaseGroupListener;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.util.EasyUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lcw.library.imagepicker.ImagePicker;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.di.ChatComponent;
import com.soltefen.easeim.mvp.contract.ChatContract;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import com.soltefen.easeim.mvp.model.entity.GroupMember;
import com.soltefen.easeim.mvp.presenter.ChatPresenter;
import com.soltefen.easeim.mvp.ui.widget.ChatInputMenu;
import com.soltefen.easeim.mvp.ui.widget.MsgEditText;
import com.soltefen.easeim.mvp.ui.widget.message.ChatRowRecallPresenter;
import com.soltefen.easeim.mvp.ui.widget.message.ChatRowVoiceCallPresenter;
import com.soltefen.easeim.mvp.ui.widget.message.GiftRow;
import com.soltefen.easeim.mvp.ui.widget.message.ImageRow;
import com.soltefen.easeim.mvp.ui.widget.message.VideoRow;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.utils.ImagePickerLoader;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.ui.CameraActivity;
import me.jessyan.armscomponent.commonres.ui.GSYVideoViewActivity;
import me.jessyan.armscomponent.commonres.view.GiftSelectView;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoBalanceDialog;
import me.jessyan.armscomponent.commonres.view.popup.GiftSelectPopup;
import me.jessyan.armscomponent.commonres.view.popup.RightTopListPopup;
import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.MediaUtils;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

/**
 * Registered under this route path, so it can be opened by path as well as through start and
 * startWithGroup.
 */
@Route(path = "/im/ChatActivity")
public class ChatActivity extends BaseActivity<ChatPresenter> implements ChatContract.ChatView{

    @BindView(R2.id.public_toolbar_title) TextView publicToolbarTitle;
    @BindView(R2.id.message_list) EaseChatMessageList messageList;
    @BindView(R2.id.giftSendSelectView) GiftSelectView giftSelectView;
    @BindView(R2.id.input_menu) ChatInputMenu inputMenu;
    @BindView(R2.id.voice_recorder) EaseVoiceRecorderView voiceRecorder;


    /**
     * The countdown, sofa panel and kicked-off banner serve group screens: showGroupInfo and
     * showSofaUser fill the first ones, and chatRoomListener shows the banner.
     */
    @BindView(R2.id.cdv_boom_time) CountdownView cdvBoomTime;
    @BindView(R2.id.rl_sofa) RelativeLayout rlSofa;
    @BindView(R2.id.tv_sofa_user_name) TextView tvSofaUserName;
    @BindView(R2.id.iv_sofa_user_avatar) ImageView ivSofaUserAvatar;
    @BindView(R2.id.ll_boom_time) LinearLayout llBoomTime;
    @BindView(R2.id.ll_alert_kicked_off) LinearLayout llAlertKickedOff;

    /**
     * Set to this in initData; the anonymous listeners below use it as their context.
     */
    private Activity activity;
    /**
     * A new popup is built on every bubble long-press; the field exists so the item listener can
     * dismiss the one it belongs to.
     */
    private RightTopListPopup messagePopup;
    /**
     * Built on the first showGiftSelect call and reused after that, so it keeps the gift list it
     * was first given.
     */
    private GiftSelectPopup giftPopup;
    /**
     * Taken from the message list in initRefresh; stopRefresh null-checks it because it may run
     * before that.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Assigned in initInputMenu from the input menu's edit text; the mention code reads and writes
     * it.
     */
    private MsgEditText msgEditText;
    /**
     * Created lazily by showLoading(boolean); until then setLoadingTitle does nothing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Conversation id; when a GroupInfo extra is present, its imId replaces any imId extra.
     */
    private String imId;
    /**
     * 1 is single chat, 2 group, 3 chat room; defaults to 1 when the extras bundle lacks it.
     */
    private int chatType;
    private int unreadCount = 0;
    /**
     * Peer of a single chat, taken from EntityCache or filled later by showUser.
     */
    private UserInfo userInfo;
    /**
     * Group details, passed in by startWithGroup or delivered by showGroupInfo; the group call
     * buttons check owner and sofa user against it.
     */
    private GroupInfo roomInfo;
    /**
     * Comma-separated list read in initData and checked by onSendMessage before any text is sent.
     */
    private String sensitiveWords;
    /**
     * Only initMessageList sets this to true, and the refresh paths check it so the list is never
     * refreshed before messageList.init has run.
     */
    private boolean chatReady;
    private ChatRowProvider rowProvider;
    private List<String> pendingIds = new ArrayList<>();

    /**
     * Opens a chat by id; chatType must be 1, 2 or 3 for the branches in initChatView and
     * elsewhere to apply.
     */
    public static void start(Context context, String imId, int chatType){
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imId", imId);
        bundle.putInt("chatType", chatType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes the whole GroupInfo under its simple class name and fixes chatType to 2; no imId
     * extra is sent, so initData takes the id from the group.
     */
    public static void startWithGroup(Context context, GroupInfo groupInfo){
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GroupInfo.class.getSimpleName(), groupInfo);
        bundle.putInt("chatType", 2);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds the DI component with this activity as the view and injects it, which supplies the
     * mPresenter used throughout.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ChatComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chat;
    }

    /**
     * Order matters: the presenter gets the conversation before initChatView, which may already
     * ask it to load the user. A failed loadConversation shows a toast and finishes the activity.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity=this;
        // Sensitive words come from the "share_data" preferences under "sensitive_characters".
        sensitiveWords = SPUtils.getInstance("share_data").getString("sensitive_characters");
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StatusBarUtils.setStatusBarColor2(activity, ContextCompat.getColor(activity.getApplicationContext(), R.color.public_yellow));

        //获取传值
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            imId=bundle.getString("imId");
            chatType=bundle.getInt("chatType", 1);
            //群传值
            roomInfo = (GroupInfo)bundle.getSerializable(GroupInfo.class.getSimpleName());
            // A group passed by startWithGroup wins over any imId extra.
            if(roomInfo!=null){imId=roomInfo.getImId();}
        }

        mPresenter.setConversation(imId, chatType);//设置当前会话
        initChatView();//初始化视图

        //聊天室,无需加载本地数据
        if(chatType != 3){
            // Chat rooms skip this step, so for them initMessageList does not run here and
            // chatReady stays false.
            if(!mPresenter.loadConversation()){
                showMessage("找到不该会话!");
                killMyself();
            }else{
                initMessageList();//初始化聊天列表
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initChatView(){
        //设置标题
        setTitle(imId);

        //-----单聊-----
        if (chatType == 1) {
            // Single chat titles use the remark name if it is non-empty, else the nickname. On a
            // cache miss the presenter loads the user, and the answer arrives in showUser, which
            // sets the title from the nickname.
            userInfo = EntityCache.getInstance().getById(imId);
            if(userInfo != null){
                String nickname = userInfo.getNickname();
                setTitle(!TextUtils.isEmpty(userInfo.getRemarkName()) ? userInfo.getRemarkName() : nickname);
            }else{
                mPresenter.loadUserInfo(imId);
            }

        //-----群-----
        }else {
            //聊天列表个人名称显示
            messageList.setShowUserNick(true);

            //群组监听
            if(chatType == 2){
                // Group title comes from the local group object when the client knows the group;
                // otherwise the id set by setTitle(imId) stays.
                EMGroup group = EMClient.getInstance().groupManager().getGroup(imId);
                if (group != null) { setTitle(group.getGroupName()); }
                // This listener and the chat-room one below are removed again in onDestroy.
                EMClient.getInstance().groupManager().addGroupChangeListener(groupListener);
            }else {
                EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomListener);
            }
            // With a null roomInfo (group opened by start) nothing is shown yet; onResume later
            // calls loadGroupInfo, whose result comes back through showGroupInfo.
            showGroupInfo(roomInfo);
        }

        // An empty click listener makes the banner clickable, so taps on it are consumed instead
        // of reaching the views underneath.
        llAlertKickedOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

        // The input menu is set up before the refresh layout; both run before the message list
        // exists.
        initInputMenu();//初始化输入框
        initRefresh();//初始化下拉刷新
    }

    /**
     * 输入操作监听
     */
    private void initInputMenu(){
        //初始化输入菜单
        inputMenu.setEmojiconGroups(null);
        // Asks the menu to hide the call buttons for groups and chat rooms, leaving them for
        // single chats.
        if(chatType != 1){
            inputMenu.hideCallButtons();
        }
        inputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                //验证是否有敏感词
                String[] senArr = sensitiveWords.split(",");
                // Each comma-separated word is tested with contains; empty entries are skipped
                // because contains("") is true for any text. Example: words "abc,,xyz" and content
                // "hi abc" stop at "abc" and nothing is sent.
                for (int i = 0;i<senArr.length;i++){
                    if (!senArr[i].isEmpty() && content.contains(senArr[i])){
                        showMessage("你输入的内容存在违规，无法提交发送");
                        return;
                    }
                }

                //准备发送词
                if(chatType == 1){
                    // A single chat always sends plain text. Groups send a mention message when
                    // the helper finds an @username it tracks, an at-all message for @all, or else
                    // plain text.
                    mPresenter.sendText(content);
                } else {
                    //发送@信息
                    if(EaseAtMessageHelper.get().containsAtUsername(content)){
                        //获取@数组
                        List<String> usernames = msgEditText.getUserIds();
                        // The user ids come from the mentions that insertMention put into the edit
                        // text.
                        mPresenter.sendTextWithMentions(content, usernames);
                    }else if(EaseAtMessageHelper.get().containsAtAll(content)){
                        mPresenter.sendTextAtAll(content);
                    }else {
                        mPresenter.sendText(content);
                    }
                }
            }

            @Override
            public boolean onVoiceTouch(View v, MotionEvent event) {
                // Without RECORD_AUDIO the first touch only requests it (request code 1) and
                // returns false, so recording starts on a later press after the grant.
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.RECORD_AUDIO }, 1);
                    return false;
                }
                // The recorder view handles the press and release; on completion the file path and
                // length in seconds go to the presenter.
                return voiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        mPresenter.sendVoice(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onImageClick() {
                // The picker allows one image or video, and the result comes back under request
                // code 261, where onActivityResult reads the first entry of "selectItems".
                ImagePicker.getInstance()
                        .showImage(true)
                        .showVideo(true).setSelectMode(0).setMaxCount(1).setImagePaths((ArrayList<String>)null)
                        .setImageLoader(new ImagePickerLoader())
                        .start(activity,261);
            }

            @Override
            public void onCameraClick() {
                // The camera screen is started with request code 259.
                CameraActivity.startWithState(activity, 259);
            }

            @Override
            public void onVoiceCallClick() {
                // Single chats ask the presenter with 1 here and 2 in onVideoCallClick;
                // showCallConfirm treats callType 1 as voice and any other value as video.
                if (chatType == 1) {
                    //单聊
                    mPresenter.prepareRedPacket(imId, 1);
                }else{
                    //群聊, 验证群主和沙发会员
                    if(roomInfo != null && (roomInfo.getOwnerId() == UserCache.getInstance().getUserId() || roomInfo.getSofaUser() != null && roomInfo.getSofaUser().getId() == UserCache.getInstance().getUserId())){
                        // Because && binds tighter than ||, the test reads: roomInfo loaded and
                        // (user is owner, or a sofa user exists and is the current user). In
                        // groups this branch opens a video call to the sofa user's imId, or to
                        // null when there is none.
                        UserInfo sofaUserInfo = roomInfo.getSofaUser();
                        startVideoCall(sofaUserInfo != null ? sofaUserInfo.getImId() : null, null);
                    }else{
                        showMessage("您不是群主/沙发会员无法拨打!!");
                    }
                }
            }

            @Override
            public void onVideoCallClick() {
                if (chatType == 1) {
                    //单聊
                    mPresenter.prepareRedPacket(imId, 2);
                }else{
                    //群聊, 只有群主和沙发会员
                    if (roomInfo != null && (roomInfo.getOwnerId() == UserCache.getInstance().getUserId() || roomInfo.getSofaUser() != null && roomInfo.getSofaUser().getId() == UserCache.getInstance().getUserId())) {
                        // Same owner-or-sofa test as the voice button, and the same video call to
                        // the sofa user.
                        UserInfo sofaUserInfo = roomInfo.getSofaUser();
                        startVideoCall(sofaUserInfo != null ? sofaUserInfo.getImId() : null, null);
                    }else{
                        showMessage("您不是群主/沙发会员无法拨打!!");
                    }
                }
            }

            @Override
            public void onGiftClick() {
                // The presenter loads the gift list and hands it to showGiftSelect.
                mPresenter.loadGifts();
            }

            @Override
            public void onEmojiconClick(EaseEmojicon emojicon) {
                // Emojis are sent as an expression message made from the emoji name and identity
                // code.
                mPresenter.sendExpression(emojicon.getName(),emojicon.getIdentityCode());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        //输入框监听
        msgEditText = (MsgEditText) inputMenu.getPrimaryMenu().getEditText();
        // Watches raw typing so that in groups an '@' can open the member picker.
        msgEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //群聊中监测输入@查询成员
                if(chatType == 2){
                    // count == 1 means exactly one character was added, and the check looks at the
                    // last character of the whole text. Example: "hi" becomes "hi@", which opens
                    // the picker, while an '@' typed in the middle does not.
                    if (count == 1 && s.charAt(s.length() - 1) == "@".charAt(0)) {
                        // The picker is opened for a result; onActivityResult's 1026 branch reads
                        // a GroupMember and calls atUser with from set to false.
                        GroupUserListActivity.startForResult(activity, imId, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化下拉刷新(加载更多)
     */
    private void initRefresh() {
        // The refresh layout belongs to the message list, so pulling down asks for older messages
        // rather than reloading the screen.
        refreshLayout= messageList.getSwipeRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(() -> onRefreshData());
    }

    private void onRefreshData(){
        // Waits 600 ms, then asks the presenter for older messages; the presenter is expected to
        // end the spinner through stopRefresh.
        refreshLayout.postDelayed(() -> loadMoreMessages(), 600);
    }

    private void loadMoreMessages(){
        mPresenter.loadMoreMessages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The detail item opens the member page in single chats, or GroupInfoActivity in groups;
        // chat rooms get no action.
        int i = item.getItemId();
        if(i == R.id.item_chat_detail){
            //单聊
            if(chatType == 1){
                // If the peer has not loaded yet, the tap only requests it, and a later tap
                // navigates once showUser has stored it.
                if(userInfo != null){
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", userInfo.getId());
                    ArouterUtils.startActivityWithBundle(activity, "/user/MemberInfoActivity",bundle);
                }else{
                    mPresenter.loadUserInfo(imId);
                }
            //群聊
            }else if(chatType == 2){
                GroupInfoActivity.start(activity, imId);
            }

        }else if(i == android.R.id.home) {
            // The toolbar home button goes through onBackPressed, so it gets the same panel,
            // keyboard and cleanup checks.
            this.onBackPressed();
        }
        // Returns true for every item, so the framework does no further handling.
        return true;
    }

    /**
     * 初始化消息列表
     */
    private void initMessageList() {
        // The custom provider lets the list render call, recall, image, gift and video rows.
        rowProvider = new ChatRowProvider();
        messageList.init(this.imId, this.chatType, rowProvider);

        // 消息列表点击监听
        initMessageListener();
        // 列表触摸监听
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //隐藏输入框,表情,礼物面板
                KeyboardUtils.hideSoftInput(activity);
                // Touching the list closes the keyboard, the extend menu and the gift panel.
                inputMenu.hideExtendMenu();
                giftSelectView.setVisibility(View.GONE);
                // Returns false so the list still scrolls and handles clicks after the panels
                // close.
                return false;
            }
        });

        // Set last, once the list is fully initialised, so refreshes from callbacks can go ahead.
        chatReady = true;
    }

    /**
     * 消息列表点击监听
     */
    private void initMessageListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username, EMMessage emMessage) {
                // The sender's user id is read from the message's "userId" attribute; 0 (absent)
                // means no navigation.
                long userId = emMessage.getLongAttribute("userId", 0);
                //跳转到人个人信息页
                if(0 != userId){
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", userId);
                    ArouterUtils.startActivityWithBundle(activity, "/user/MemberInfoActivity",bundle);
                }
            }

            @Override
            public boolean onResendClick(EMMessage message) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.confirm_resend)
                        .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.resend, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The status is reset to CREATE before the presenter resends, so
                                // the message is treated as new.
                                message.setStatus(EMMessage.Status.CREATE);
                                mPresenter.resendMessage(message);
                            }
                        })
                        .show();
                // Returning true tells the list the resend click was handled here.
                return true;
            }

            @Override
            public void onUserAvatarLongClick(String username,String nickname) {
                // A long-press on an avatar inserts a mention with an '@' prefix, since nothing
                // was typed.
                atUser(username, nickname, true);
            }

            @Override
            public void onBubbleLongClick(View v, EMMessage message) {
                // The recall/delete popup only shows for plain text: TXT type and no
                // "message_type" attribute (the -1 default), which leaves out gift, image and
                // video messages.
                int messageType = message.getIntAttribute("message_type", -1);
                if(messageType == -1 && message.getType() == EMMessage.Type.TXT){
                    showMessagePopup(v, message);
                }
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // For an image, all image messages in list order form the viewer's gallery and the
                // tapped one gives the index. Example: [text, image A, text, image B] with B
                // tapped gives images [A, B] and index 1.
                if(message.getType() == EMMessage.Type.IMAGE){
                    List<EMMessage> images = new ArrayList<>();
                    int index = 0;
                    EMMessage[] allMessages = messageList.getMessages();
                    if (allMessages != null && allMessages.length > 0){
                        for (int i = 0; i < allMessages.length; i++) {
                            EMMessage item = allMessages[i];
                            if(item.getType() == EMMessage.Type.IMAGE){
                                images.add(item);
                            }
                            if(message.getMsgId().equals(item.getMsgId())){
                                // Set right after the add, so size - 1 is the tapped image's slot
                                // in the gallery.
                                index = images.size() - 1;
                            }
                        }
                    }
                    EaseShowBigImageActivity.start(activity, index, images);
                    return true;
                }else{
                    // Other messages use "message_type": 4 plays "video_url" if it is non-empty,
                    // and 2 opens "gift_icon_url" full screen.
                    int messageType = message.getIntAttribute("message_type", 0);
                    if(messageType != 0){
                        //视频
                        if(messageType == 4){
                            String videoUrl = message.getStringAttribute("video_url", null);
                            if(!TextUtils.isEmpty(videoUrl)){
                                GSYVideoViewActivity.start(activity, videoUrl);
                            }
                        }
                        //礼物
                        else if(messageType == 2){
                            String imageUrl = message.getStringAttribute("gift_icon_url", null);
                            Bundle bundle = new Bundle();
                            bundle.putString("bigImageUrl", imageUrl);
                            ArouterUtils.startActivityWithBundle(ChatActivity.this, "/user/BigImageActivity", bundle);
                        }
                    }
                }
                // Returns false for everything except images, leaving the list's default click
                // handling in place.
                return false;
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
                //正在发送消息，添加回调处理
                message.setMessageStatusCallback(sendCallback);
            }
        });
    }

    //消息item长按弹窗
    public void showMessagePopup(View anchor, EMMessage message) {
        // Position 0 recalls and position 1 deletes, through the presenter; the popup closes after
        // either.
        String[] menus = new String[]{"撤回","删除"};
        messagePopup = new RightTopListPopup(
                activity.getApplicationContext(),
                menus,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //撤回
                        if(position == 0){
                            mPresenter.recallMessage2(message);
                        //删除
                        }else if(position == 1){
                            mPresenter.deleteMessage(message);
                        }
                        messagePopup.dismiss();
                    }
                }
        );
        // The popup drops down from the long-pressed bubble.
        messagePopup.getPopup().showAsDropDown(anchor);
    }

    //设置@功能
    protected void atUser(String username, String nickname, boolean from) {
        // Mentioning yourself is rejected. An empty nickname falls back to the username for the
        // helper's list, while insertMention still gets the nickname. from set to true (avatar
        // long-press) adds the '@' prefix, and false (picker result, opened after an '@' was
        // typed) passes null.
        String myId = EMClient.getInstance().getCurrentUser();
        String atUsername = nickname;
        if(myId.equals(username)){
            showMessage("不能@自己!");
            return;
        }
        if(TextUtils.isEmpty(atUsername)){
            atUsername = username;
        }
        EaseAtMessageHelper.get().addAtUser(atUsername);
        if(from){
            msgEditText.insertMention("@", nickname, username);
        }else{
            //@被@用户
            msgEditText.insertMention(null, nickname, username);
        }
    }

    /**
     * Every send event just refreshes the list, and only once chatReady is true.
     */
    private EMCallBack sendCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            if(chatReady){
                messageList.refresh();
            }
        }

        @Override
        public void onError(int error, String errorMsg) {
            if(chatReady){
                messageList.refresh();
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            if(chatReady){
                messageList.refresh();
            }
        }
    };

    /**
     * Calls are only launched while the client is connected; otherwise a toast is shown.
     */
    @Override
    public void startVoiceCall(String toChatUsername, String callTag) {
        if (!EMClient.getInstance().isConnected()) {
            showMessage(getString(R.string.not_connect_to_server));
        } else {
            VoiceCallActivity.launch(activity, toChatUsername, callTag,false, true );
        }
    }

    /**
     * Same connection check as startVoiceCall, then VideoCallActivity is launched with no token.
     */
    public void startVideoCall(String toChatUsername, String callTag) {
        if (!EMClient.getInstance().isConnected()) {
            showMessage(activity.getString(R.string.not_connect_to_server));
        } else {
            VideoCallActivity.launch(activity, toChatUsername, callTag,false );
        }
    }

    /**
     * Builds the VideoCallActivity extras by hand so the call token travels with the id and call
     * tag, marked as an outgoing call from chat.
     */
    @Override
    public void startVideoCallWithToken(String toChatUsername, String callTag, String agoraToken) {
        if (!EMClient.getInstance().isConnected()) {
            showMessage(activity.getString(R.string.not_connect_to_server));
        } else {
            Intent intent = new Intent();
            intent.setClass(this,VideoCallActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("imId",toChatUsername);
            bundle.putString("call_tag",callTag);
            bundle.putString("agoraToken",agoraToken);
            bundle.putBoolean("isComingCall",false);
            bundle.putBoolean("isFromChat",true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Returns false when it had to hide the keyboard, so a back press that only closes the
     * keyboard stops there; returns true when no keyboard was showing.
     */
    private boolean hideKeyboardIfShown() {
        if (KeyboardUtils.isSoftInputVisible(activity)) {  // keyboard is shown
            KeyboardUtils.hideSoftInput(activity);
            return false;
        }
        return true;
    }

    /**
     * Posts to the UI thread so the presenter can set the title from any thread.
     */
    public void setToolbarTitle(String title){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                publicToolbarTitle.setText(title);
            }
        });
    }

    /**
     * Stores the loaded peer, titles the screen with the nickname and refreshes rows so they show
     * the user data.
     */
    @Override
    public void showUser(UserInfo userInfo) {
        this.userInfo = userInfo;
        setToolbarTitle(userInfo.getNickname());
        refreshMessages();
    }

    /**
     * A null group only clears roomInfo and leaves the group views as they are.
     */
    @Override
    public void showGroupInfo(GroupInfo groupInfo) {
        this.roomInfo = groupInfo;
        if(this.roomInfo != null){
            setTitle(this.roomInfo.getName());
            llBoomTime.setVisibility(View.VISIBLE);
            cdvBoomTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // 倒计时结束
                    showRoomExpired();
                }
            });
            // 结束时间减去当前时间
            long cdm = this.roomInfo.getEntTimeStamp() * 1000L - System.currentTimeMillis();
            // End time is in seconds and now is in milliseconds. Example: end 1,000,100 s gives
            // 1,000,100,000 ms, and with now at 1,000,000,000 ms the countdown runs 100,000 ms,
            // which is 100 s. When it ends, showRoomExpired runs.
            cdvBoomTime.start(cdm);
            showSofaUser(this.roomInfo.getSofaUser());
        }
    }

    @Override
    public void showSofaUser(UserInfo sofaUser) {
        // The sofa panel is always shown; with no sofa user it falls back to an empty name and the
        // default avatar.
        rlSofa.setVisibility(View.VISIBLE);
        if(sofaUser != null){
            ImageLoader.loadImage(activity, sofaUser.getAvatarUrl(), ivSofaUserAvatar);
            tvSofaUserName.setText(sofaUser.getNickname());

        }else{
            tvSofaUserName.setText("");
            ivSofaUserAvatar.setImageResource(R.mipmap.icon_default_avatar);
        }
    }

    @Override
    public void showCallConfirm(String username, int callType, CallPrice callPrice, String agoraToken) {
        // The price is formatted with no decimals. On confirm, a voice call uses
        // callPrice.getData() as the call tag, and a video call passes that tag and the token.
        new PublicConfirmDialog()
                .setTitle("温馨提示")
                .setContent(String.format("是否发起%s聊天，%.0f金币/分钟\n(未接通不扣金币)", callType == 1 ? "语音" : "视频", callPrice.getMoney()))
                .setSubmitButton("确认", new PublicConfirmDialog.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogFragment fragment, View v) {
                        fragment.dismiss();
                        if(callType == 1){
                            startVoiceCall(username, callPrice.getData());
                        }else{
                            startVideoCallWithToken(username, callPrice.getData(), agoraToken);
                        }
                    }
                }).setCancelButton("取消", new PublicConfirmDialog.ButtonClickCallback() {
            @Override
            public void onClick(DialogFragment fragment, View v) {
                fragment.dismiss();
            }
        }).show(getSupportFragmentManager(), "call");
    }

    @Override
    public void refreshLastMessage() {
        // Refreshes and moves to the newest message once the list is ready.
        if(chatReady){
            messageList.refreshSelectLast();
        }
    }

    @Override
    public void showGiftSelect(List<Gift> gifts) {
        // Only the first gift list builds the popup; later calls reopen the same popup.
        if(this.giftPopup == null){
            this.giftPopup = new GiftSelectPopup(activity, gifts, new GiftSelectView.OnGiftClickListener() {
                @Override
                public void onGiftClick(int index, Gift gift) {
                    giftPopup.dismiss();
                    // The chosen gift and its index go to the presenter, which sends the gift
                    // message.
                    mPresenter.sendGift(gift, index);
                }

                @Override
                public void onRecordClick() {
                    giftPopup.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    // Opens the gift record screen with type 2.
                    ArouterUtils.startActivityWithBundle(activity, "/user/GiftRecordActivity",bundle);
                }

                @Override
                public void onCloseClick() {
                    giftPopup.dismiss();
                }
            });
        }
        // Anchored to the window's decor view, so it covers the whole screen.
        giftPopup.show(getWindow().getDecorView());
    }

    @Override
    public void showNoBalance() {
        // Shown when the presenter reports too little balance.
        new PublicNoBalanceDialog().show(getSupportFragmentManager(), "NoBalance");
    }

    @Override
    public void setLoadingTitle(String title) {
        if(loadingDialog != null){
            loadingDialog.setTitle(title);
        }
    }

    public void showRoomExpired(){
        // Not cancelable, so the only way out is confirm, which finishes the activity.
        DialogFragment dialogFragment = new PublicConfirmDialog().setTitle("温馨提示")
                .setContent("炸弹群有效期已过，将退出该群!")
                .setSubmitButton("确认", new PublicConfirmDialog.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogFragment fragment, View v) {
                        fragment.dismiss();
                        killMyself();
                    }
                });
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "TimeEnd");
    }

    @Override
    public void refreshMessages() {
        // Ignored until initMessageList has run.
        if(chatReady){
            messageList.refresh();
        }
    }

    @Override
    public void stopRefresh() {
        // Only stops the spinner while it is spinning.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示loading
     */
    private void showLoading(boolean visibility){
        // Built on first use with the default loading title; later calls reuse it.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if(visibility){
            loadingDialog.show();
        }else{
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() { this.showLoading(true); }

    @Override
    public void hideLoading() { this.showLoading(false); }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are dropped. The toast is posted to the UI thread because presenter and
        // SDK listener callbacks call this too.
        if(!TextUtils.isEmpty(message)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(message);
                }
            });
        }
    }

    /**
     * Finishing is the single exit used by failed loads, removal, destruction and expiry.
     */
    @Override
    public void killMyself() { finish(); }

    @Override
    protected void onNewIntent(Intent intent) {
        // Compares the new intent's "userId" extra with imId: the same id keeps this screen, and
        // another id finishes it and starts a fresh one with the new intent.
        String username = intent.getStringExtra("userId");
        if (imId.equals(username)) super.onNewIntent(intent);
        else{
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // While the input menu or gift panel is open, back returns without doing anything.
        if(inputMenu.isMenuClosed() && giftSelectView.isGiftPanelClosed()){
            // The first press with the keyboard showing only hides it; the next press leaves.
            if (hideKeyboardIfShown()) {
                // Leaving a group clears its @ state; leaving a chat room also leaves the room on
                // the server side.
                if(chatType == 2){
                    //设置@状态
                    EaseAtMessageHelper.get().removeAtMeGroup(imId);
                    EaseAtMessageHelper.get().removeAtStatusToConversation(imId);
                    EaseAtMessageHelper.get().cleanToAtUserList();
                }else if(chatType == 3){
                    //退出聊天室
                    EMClient.getInstance().chatroomManager().leaveChatRoom(imId);
                }

                // When this is the only activity in the task, back opens the main screen before
                // finishing instead of leaving the app.
                if (EasyUtils.isSingleActivity(this)) {
                    ArouterUtils.startActivity(activity, "/app/Main1Activity");
                    finish();
                }else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with unregisterListener in onPause, so the presenter only listens while the
        // screen is in front.
        mPresenter.registerListener();

        // 清空通知
        EaseUI.getInstance().getNotifier().reset();

        if(chatReady){
            refreshMessages();
        }

        // Paired with popActivity in onPause.
        EaseUI.getInstance().pushActivity(this);

        // Every resume of a group clears @ markers and reloads group info; the result comes back
        // through showGroupInfo, which restarts the countdown.
        if (chatType == 2) {
            //设置@状态
            EaseAtMessageHelper.get().removeAtMeGroup(imId);
            EaseAtMessageHelper.get().removeAtStatusToConversation(imId);

            //刷新最新群信息
            mPresenter.loadGroupInfo(imId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        mPresenter.unregisterListener();

        EaseUI.getInstance().popActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the listeners registered in initChatView.
        if(groupListener != null){
            EMClient.getInstance().groupManager().removeGroupChangeListener(groupListener);
        }

        if(chatRoomListener != null){
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomListener);
        }

        //退出聊天室
        if(chatType == 3){
            // Chat rooms are left here as well as in onBackPressed, so closing the screen by any
            // route leaves the room.
            EMClient.getInstance().chatroomManager().leaveChatRoom(imId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if(RESULT_OK != resultCode) return;

        // Results 260 and 257 are handled alike: a non-empty "videoUrl" is sent as video,
        // otherwise "imagePath" as an image.
        if(requestCode == 260){
            String imagePath = data.getStringExtra("imagePath");
            String videoUrl = data.getStringExtra("videoUrl");
            if(!TextUtils.isEmpty(videoUrl)){
                mPresenter.sendVideo(videoUrl);
            }else{
                mPresenter.sendImage(imagePath);
            }

        }else if(requestCode == 257){
            String imagePath = data.getStringExtra("imagePath");
            String videoUrl = data.getStringExtra("videoUrl");
            if(!TextUtils.isEmpty(videoUrl)){
                mPresenter.sendVideo(videoUrl);
            }else{
                mPresenter.sendImage(imagePath);
            }

        //如果是选择图片或视频
        }else if(requestCode == 261){
            // The picker allowed one item, so only the first path is used; its media type picks
            // sendVideo or sendImage.
            List<String> paths = data.getStringArrayListExtra("selectItems");
            String path = paths.get(0);
            if(MediaUtils.isVideoType(path)){
                mPresenter.sendVideo(path);

            }else{
                mPresenter.sendImage(path);
            }

        }else if(requestCode == 264){
            Bundle bundle = data.getExtras();

        //如果是选择成员@
        }else if(requestCode == 1026){
            Bundle bundle = data.getExtras();
            // A missing extras bundle ends handling here.
            if (bundle == null) {
                return;
            }
            // The chosen member is inserted without a prefix, since the '@' was already typed.
            GroupMember groupMember = (GroupMember)bundle.getSerializable(GroupMember.class.getSimpleName());
            atUser(groupMember.getImId(), groupMember.getNickname(), false);
        }
    }

    // 群信息监听
    private EaseGroupListener groupListener = new EaseGroupListener() {
        /**
         * 当前用户被管理员移除出群组
         */
        @Override
        public void onUserRemoved(final String groupId, String groupName) {
            // SDK callbacks are moved to the UI thread, and only removal from this conversation's
            // group closes the screen.
            runOnUiThread(()->{
                if (imId.equals(groupId)) {
                    showMessage(getString(R.string.you_are_group));
                    killMyself();
                }
            });
        }

        /**
         * 群组已经被解散
         */
        @Override
        public void onGroupDestroyed(final String groupId, String groupName) {
            // Destruction of a different group is ignored.
            runOnUiThread(()->{
                // 群被解散
                // 提示用户群被解散,退出聊天界面
                if (imId.equals(groupId)) {
                    showMessage(getString(R.string.the_current_group_destroyed));
                    killMyself();
                }
            });
        }

        @Override
        public void onAllMemberMuteStateChanged(String groupId, boolean isAllMuted) {}

        @Override
        public void onWhiteListAdded(String groupId, List<String> whitelist) {}

        @Override
        public void onWhiteListRemoved(String groupId, List<String> whitelist) {}
    };

    //聊天室监听
    EaseChatRoomListener chatRoomListener = new EaseChatRoomListener() {
        @Override
        public void onChatRoomDestroyed(String roomId, String roomName) {
            // Closes the screen only when the destroyed room is this one.
            runOnUiThread(()->{
                if (imId.equals(roomId)) {
                    showMessage(getString(R.string.the_current_chat_room_destroyed));
                    killMyself();
                }
            });
        }

        @Override
        public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
            // For this room, reason 0 shows a toast and finishes; any other reason shows the
            // kicked-off banner and keeps the screen open.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (roomId.equals(imId)) {
                        if (reason == 0 ) {
                            showMessage(getString(R.string.quiting_the_chat_room));
                            killMyself();
                        }else{
                            showMessage(getString(R.string.alert_kicked_for_offline));
                            llAlertKickedOff.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        }

        @Override
        public void onAllMemberMuteStateChanged(String roomId, boolean isAllMuted) {}

        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {}

        @Override
        public void onMemberJoined(String roomId, String participant) {}

        @Override
        public void onWhiteListAdded(String roomId, List<String> whitelist) {}

        @Override
        public void onWhiteListRemoved(String roomId, List<String> whitelist) {}
    };

    /**
     * Maps text messages with custom attributes to extra row types and row presenters;
     * getCustomChatRowType and getCustomChatRow test the same attributes so each row type gets its
     * presenter.
     */
    private static final class ChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Declares 19 custom types; the values returned below fall between 0 and 14.
            return 19;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Checks run in order: voice call, video call, recall, conference, conference invite,
            // then message_type, so the first match wins. Non-text messages and text without these
            // attributes give 0.
            if(message.getType() == EMMessage.Type.TXT){
                //自定义语音消息type
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    // Direction picks the variant: received voice calls are 2, sent ones 1.
                    return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
                //自定义视频消息type
                }else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                //消息撤回
                }else if(message.getBooleanAttribute("message_recall", false)){
                    return 9;
                //会议type
                }else if(!"".equals(message.getStringAttribute("conferenceId",""))){
                    // Any non-empty "conferenceId" gives type 5.
                    return 5;
                //会议邀请
                }else if("invite".equals(message.getStringAttribute("em_conference_op",""))){
                    return 6;
                //礼物，视频等附加信息
                }else if(message.getIntAttribute("message_type", 0) != 0){
                    int messageType = message.getIntAttribute("message_type", 0);
                    if(messageType == 1 || messageType == 3){
                        // Image types 1 and 3 share type 10 in both directions.
                        return 10;
                        //礼物
                    }else if(messageType == 2){
                        // Example: a received gift (message_type 2) gives 12, a sent one 11;
                        // videos give 14 and 13 in the same way.
                        return message.direct() == EMMessage.Direct.RECEIVE ? 12 : 11;
                        //视频
                    }else if(messageType == 4){
                        return message.direct() == EMMessage.Direct.RECEIVE ? 14 : 13;
                    }
                }
            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if(message.getType() == EMMessage.Type.TXT){
                //语音视频
                if (message.getBooleanAttribute("is_voice_call", false)|| message.getBooleanAttribute("is_video_call", false)) {
                    return new ChatRowVoiceCallPresenter();
                    //撤回
                }else if(message.getBooleanAttribute("message_recall", false)){
                    return new ChatRowRecallPresenter();
                    //图片,礼物,视频
                }else if(message.getIntAttribute("message_type", 0) != 0){
                    int messageType = message.getIntAttribute("message_type", 0);
                    // message_type 1 or 3 gets ImageRow, 2 GiftRow and 4 VideoRow.
                    if(messageType == 1 || messageType == 3){
                        return new ImageRow();
                    }else if(messageType == 2){
                        return new GiftRow();
                    }else if(messageType == 4){
                        return new VideoRow();
                    }
                }
            }
            // Any other message gets null from this method.
            return null;
        }
    }
}
