/*
 * Wraps an untyped object list; no constructor or setter here assigns it.
 */
package com.soltefen.user.mvp.model.entity;

import java.util.List;

public class ItemListHolder {

    private List<Object> items;

    public List<Object> getItems() {
        return items;
    }
}
