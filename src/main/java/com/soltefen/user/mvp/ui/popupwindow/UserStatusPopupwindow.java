/*
 * Shows a bottom sheet where the user picks a presence status (online, busy or offline) and
 * manages a list of phrase entries that can be toggled, edited, deleted or added. Each choice is
 * forwarded to PhraseActionListener rather than applied here, and the caller pushes the new state
 * back through setStatus and setPhrases. viewInitializer finds the views, checks the button for
 * the current status and attaches PhraseAdapter. The host window is dimmed while the popup shows.
 */
package com.soltefen.user.mvp.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.MemberEntity;

import java.util.List;

public class UserStatusPopupwindow {

    private Context context;
    private CustomPopupWindow popup;
    /**
     * Any value other than 1, 2 or -1 leaves all three status buttons unchecked.
     */
    private int status;
    private List<MemberEntity> phrases;

    private PhraseActionListener listener;

    private ImageButton closeButton;
    private RadioGroup statusGroup;
    private RadioButton onlineButton;
    private RadioButton busyButton;
    private RadioButton offlineButton;
    private RecyclerView phraseRecycler;
    private TextView phraseAddText;

    private PhraseAdapter phraseAdapter;

    public UserStatusPopupwindow(Context context, int status, List<MemberEntity> phrases, PhraseActionListener listener) {
        this.context = context;
        this.status = status;
        this.phrases = phrases;
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwind_user_status, null, false);
        popup = CustomPopupWindow.builder().contentView(contentView).isWrap(true).customListener(viewInitializer).build();
        popup.setOnDismissListener(dismissListener);
    }

    /**
     * If the adapter does not exist yet, the list is only stored, and viewInitializer picks it up
     * when it creates the adapter; otherwise the adapter's data is replaced and redrawn.
     */
    public void setPhrases(List<MemberEntity> phrases) {
        this.phrases = phrases;
        if (phraseAdapter!=null) {
            phraseAdapter.setNewData(phrases);
        }
    }

    /**
     * Checking a button here does not reach the listener, because the status buttons report
     * through click listeners rather than checked-change listeners. It uses the buttons found by
     * viewInitializer, so the content view must be initialised first.
     */
    public void setStatus(int status) {
        this.status = status;
        if (this.status==1) {
            onlineButton.setChecked(true);
        } else if (this.status==2) {
            busyButton.setChecked(true);
        } else if (this.status==-1) {
            offlineButton.setChecked(true);
        }
    }

    /**
     * Needs an Activity context, because of the cast. show dims the window to 0.8, and
     * dismissListener restores it to 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    public void show(View anchor) {
        setWindowAlpha(0.8f);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(anchor, Gravity.BOTTOM ,0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }

    CustomPopupWindow.CustomPopupWindowListener viewInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View contentView) {
            closeButton = contentView.findViewById(R.id.ibtn_close);
            statusGroup = contentView.findViewById(R.id.rg_user_status);
            onlineButton = contentView.findViewById(R.id.rbtn_online);
            busyButton = contentView.findViewById(R.id.rbtn_busy);
            offlineButton = contentView.findViewById(R.id.rbtn_offline);
            phraseRecycler = contentView.findViewById(R.id.rv_phrase);
            phraseAddText = contentView.findViewById(R.id.tv_add_phrase);

            phraseAddText.setOnClickListener(clickListener);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // Status is reported on click rather than on a change of check state, so only user
            // taps notify the listener, and the checks set in code below stay silent.
            busyButton.setOnClickListener(clickListener);
            onlineButton.setOnClickListener(clickListener);
            offlineButton.setOnClickListener(clickListener);

            // 1 = online, 2 = busy, -1 = offline
            if (status==1) {
                onlineButton.setChecked(true);
            } else if (status==2) {
                busyButton.setChecked(true);
            } else if (status==-1) {
                offlineButton.setChecked(true);
            }

            // Child clicks are resolved by view id. Delete passes only the entity id, while check
            // and edit pass the whole entity; each call is skipped when listener is null.
            phraseAdapter = new PhraseAdapter(phrases);
            phraseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    MemberEntity entity = (MemberEntity) adapter.getItem(position);
                    int id = view.getId();
                    if (id == R.id.cb_phrase) {
                       if (listener!=null) {
                            listener.onPhraseChecked(entity);
                       }
                    } else if (id == R.id.btn_edit) {
                        if (listener!=null) {
                            listener.onPhraseEdit(entity);
                        }
                    } else if (id == R.id.btn_delete) {
                        if (listener!=null) {
                            listener.onPhraseDeleted(entity.getId());
                        }
                    }
                }
            });
            ArmsUtils.configRecyclerView(phraseRecycler, new LinearLayoutManager(context));
            phraseRecycler.setAdapter(phraseAdapter);
        }
    };

    /**
     * The add link uses the edit callback with null in place of an entity, so onPhraseEdit
     * implementations must accept null.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener ==null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.rbtn_online) {
                listener.onStatusSelected(1);
            } else if (id == R.id.rbtn_busy) {
                listener.onStatusSelected(2);
            } else if (id == R.id.rbtn_offline) {
                listener.onStatusSelected(-1);
            } else if (id == R.id.tv_add_phrase) {
                listener.onPhraseEdit(null);
            }
        }
    };

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    public interface PhraseActionListener {
        void onStatusSelected(int status);

        void onPhraseDeleted(long phraseId);

        void onPhraseChecked(MemberEntity entity);

        void onPhraseEdit(MemberEntity entity);
    }

    /**
     * Each row's check state comes from getEnabled()==1 at bind time, so a toggle only persists on
     * screen after the caller updates the entity and calls setPhrases. The three
     * addOnClickListener calls route those child views to the OnItemChildClickListener set in
     * viewInitializer.
     */
    class PhraseAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

        public PhraseAdapter(@Nullable List<MemberEntity> data) {
            super(R.layout.item_phrase, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberEntity item) {
            helper.setText(R.id.cb_phrase, item.getContent());
            helper.setChecked(R.id.cb_phrase, item.getEnabled()==1)
                    .addOnClickListener(R.id.cb_phrase)
                    .addOnClickListener(R.id.btn_edit)
                    .addOnClickListener(R.id.btn_delete);
        }
    }
}
