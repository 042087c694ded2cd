/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.soltefen.easeim.mvp.model.dao;

public class CacheStub {
}
