/*
 * Lists the member's contacts and uses one form both to add a contact and to edit one. Tapping a
 * child view in a row loads that contact into the two inputs and remembers it in editing. Save
 * then sends either that contact's id and list position, or id "0" and the end-of-list position
 * for a new contact. When clearInputs is called, the form resets and loadContacts runs again, and
 * its result replaces the rows in setContactList.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.component.DaggerAddContactComponent;
import com.soltefen.user.mvp.contract.ListContract;
import com.soltefen.user.mvp.model.entity.ContactEntity;
import com.soltefen.user.mvp.presenter.AddContactPresenter;
import com.soltefen.user.mvp.ui.adapter.ContactAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系方式: the contacts a member shows behind the pay-to-see lock, and adding one.
 */
@Route(path = "/user/AddContactActivity")
public class AddContactActivity extends BaseActivity<AddContactPresenter> implements ListContract.AddContactContractModel {
    private ContactAdapter contactAdapter;
    private EditText etTitle;
    private EditText etValue;
    /**
     * Contact now loaded into the form, or null when the form describes a new contact; it chooses
     * the id and position sent on save.
     */
    private ContactEntity editing;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAddContactComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_contact;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        etTitle = findViewById(R.id.et_contact_title);
        etValue = findViewById(R.id.et_contact_value);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter(new ArrayList<>());
        recyclerView.setAdapter(contactAdapter);
        // The tapped row's object itself is kept, and the save handler later finds its position
        // with indexOf on the adapter data.
        contactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            editing = contactAdapter.getItem(position);
            etTitle.setText(editing.getTitle());
            etValue.setText(editing.getValue());
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String title = etTitle.getText().toString().trim();
            String value = etValue.getText().toString().trim();
            // Both inputs were trimmed first, so a field holding only spaces counts as empty and
            // nothing is sent.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(value)) {
                showMessage("请填写完整");
                return;
            }
            // With three rows shown, a new contact sends id "0" and position "3"; editing the
            // second row sends that contact's id and position "1". All values are sent as strings.
            mPresenter.addContact(editing == null ? "0" : String.valueOf(editing.getId()), title, value,
                    String.valueOf(editing == null ? contactAdapter.getData().size() : contactAdapter.getData().indexOf(editing)));
        });
        // First load of the list; the rows arrive through setContactList.
        mPresenter.loadContacts();
    }

    @Override
    public void setContactList(List<ContactEntity> contactList) {
        // Replaces the adapter's whole data set rather than appending to it.
        contactAdapter.setNewData(contactList);
    }

    @Override
    public void clearInputs() {
        // Clearing editing first makes the next save create a new contact, and the reload
        // refreshes the positions that save will use.
        editing = null;
        etTitle.setText("");
        etValue.setText("");
        mPresenter.loadContacts();
    }

    @Override public void showLoading() { }

    @Override public void hideLoading() { }

    @Override public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
