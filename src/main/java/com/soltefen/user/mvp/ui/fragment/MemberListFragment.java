/*
 * Shows a vertical list of team members, split by dividers and backed by an injected
 * TeamMemberAdapter. initData reads the list type from the arguments, runs initInjector and then
 * sets up the list. setData, onResume and setupFragmentComponent add no behaviour of their own.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.mvp.ui.adapter.TeamMemberAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

public class MemberListFragment extends BaseFragment {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Inject
    TeamMemberAdapter teamMemberAdapter;
    /**
     * Read from the "type" argument, and stays 0 when the fragment has no arguments bundle.
     */
    private int listType;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.public_fragment_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            listType = bundle.getInt("type");
        }
        // Runs before initRecyclerView because that method attaches the teamMemberAdapter field to
        // the list.
        initInjector();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        recyclerView.setAdapter(teamMemberAdapter);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    private void initInjector() {
    }
}
