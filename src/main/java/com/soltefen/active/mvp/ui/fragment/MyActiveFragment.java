/*
 * Shows a list of activities in a child fragment and lets a radio group switch which kind is
 * listed. initData puts an ActiveListFragment built with type 2 into fl_content. Each radio change
 * then sends that same child a Bundle whose "type" key is 2 for the joined button or 1 otherwise.
 * rgActiveType comes from the view binding, so it must be bound before initData runs.
 */
package com.soltefen.active.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.active.R;
import com.soltefen.active.R2;

public class MyActiveFragment extends BaseFragment {

    @BindView(R2.id.rg_active_type)
    RadioGroup rgActiveType;

    @BindView(R2.id.fl_content)
    FrameLayout flContent;

    /**
     * The child list is kept so that radio changes can update it in place instead of replacing it.
     */
    private ActiveListFragment activeListFragment;

    public static MyActiveFragment newInstance() {
        MyActiveFragment fragment = new MyActiveFragment();
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_active, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Starts with type 2, the same value the joined button sends.
        activeListFragment = ActiveListFragment.newInstance(2);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, activeListFragment).commit();

        rgActiveType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Bundle bundle = new Bundle();
                // Any checked id other than rbtn_joined maps to type 1, including -1, which
                // RadioGroup reports when the group is cleared.
                if (checkedId == R.id.rbtn_joined) {
                    bundle.putInt("type", 2);
                } else {
                    bundle.putInt("type", 1);
                }
                activeListFragment.setData(bundle);
            }
        });

    }

    /**
     * Left empty, so nothing is injected into this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
