/*
 * Declares the DBFlow database named Holder at version 1, which EntityCache runs its transactions
 * against.
 */
package me.jessyan.armscomponent.commonsdk.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = "Holder", version = 1)
public class Holder {
}
