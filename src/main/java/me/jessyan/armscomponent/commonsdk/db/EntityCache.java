/*
 * Keeps UserInfo records in memory, keyed by IM id and backed by the DBFlow Holder database. Reads
 * check the map first, fall back to SQLite and cache what they find; writes go to both the map and
 * the database. The single instance is created lazily through the holder class.
 */
package me.jessyan.armscomponent.commonsdk.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.entity.UserBeanTable;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * Entity ORM缓存
 */

public class EntityCache {

    /**
     * Hashtable synchronizes each call and rejects null keys, so a UserInfo whose IM id is null
     * makes put throw NullPointerException.
     */
    private Map<String, UserInfo> entities = new Hashtable<>();

    /**
     * Set once getAll has copied every row into the map, after which later calls skip the query.
     */
    private volatile boolean allLoaded = false;

    private EntityCache() { }

    public static EntityCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void saveAll(List<UserInfo> infos) {
        FlowManager.getDatabase(Holder.class).executeTransaction(
                new ProcessModelTransaction.Builder<UserInfo>(BaseModel::save)
                        .addAll(infos)
                        .build());
        if (infos != null && infos.size() > 0) {
            for (UserInfo userInfo : infos) {
                // Entries are put into the map after the database transaction call; a null or
                // empty list leaves the map unchanged.
                entities.put(userInfo.getImId(), userInfo);
            }
        }
    }

    public Map<String, UserInfo> getAll() {
        if (!allLoaded) {
            List<UserInfo> userInfos = SQLite.select().from(UserInfo.class).queryList();
            if (userInfos != null && userInfos.size() > 0) {
                for (UserInfo userInfo : userInfos) {
                    entities.put(userInfo.getImId(), userInfo);
                }
            }
            allLoaded = true;
        }
        // The live map itself is returned, so callers see later additions and can change the
        // cache.
        return entities;
    }

    public UserInfo getById(String id) {
        UserInfo userInfo = entities.get(id);
        if (userInfo == null) {
            // On a miss, a single row is queried by IM id; null comes back if the database has no
            // match either.
            userInfo = SQLite.select().from(UserInfo.class).where(UserBeanTable.IM_ID.eq(id)).querySingle();
            if (userInfo != null) {
                entities.put(userInfo.getImId(), userInfo);
            }
        }
        return userInfo;
    }

    public void save(UserInfo userInfo) {
        entities.put(userInfo.getImId(), userInfo);

        FlowManager.getModelAdapter(UserInfo.class).save(userInfo);
    }

    public static class InstanceHolder {
        private static final EntityCache INSTANCE = new EntityCache();
    }
}
