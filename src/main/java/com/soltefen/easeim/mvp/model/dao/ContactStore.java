/*
 * Keeps one lazily created instance, which is built when getInstance first loads Holder, and saves
 * call records by calling each record's own save method.
 */
package com.soltefen.easeim.mvp.model.dao;

import com.soltefen.easeim.mvp.model.entity.CallRecord;

public class ContactStore {

    private ContactStore() {}

    public static ContactStore getInstance() {
        return Holder.INSTANCE;
    }

    public void save(CallRecord callRecord) {
        callRecord.save();
    }

    public static class Holder {
        private static final ContactStore INSTANCE = new ContactStore();
    }

}
