package me.jessyan.armscomponent.commonsdk.db;

import com.raizlabs.android.dbflow.a.g;
import com.raizlabs.android.dbflow.d.a.p;
import com.raizlabs.android.dbflow.structure.database.transaction.e;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.entity.UserBeanTable;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * Entity ORM缓存
 */

public class EntityCache {

    private Map<String, UserInfo> entities = new Hashtable<>();

    private EntityCache() { }

    public static EntityCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void saveAll(List<UserInfo> infos) {
        g.c(Holder.class).b(
                new e.a_2<UserInfo>(com.raizlabs.android.dbflow.structure.b_2::save)
                        .a(infos)
                        .a());
        if (infos != null && infos.size() > 0) {
            for (UserInfo userInfo : infos) {
                entities.put(userInfo.getImId(), userInfo);
            }
        }
    }

    public Map<String, UserInfo> getAll() {
        if (entities.size() == 0) {
            List<UserInfo> userInfos = p.a().a(UserInfo.class).c();
            if (userInfos != null && userInfos.size() > 0) {
                for (UserInfo userInfo : userInfos) {
                    entities.put(userInfo.getImId(), userInfo);
                }
            }
        }
        return entities;
    }

    public UserInfo getById(String id) {
        UserInfo userInfo = entities.get(id);
        if (userInfo == null) {
            userInfo = p.a().a(UserInfo.class).a(UserBeanTable.IM_ID.a(id)).d();
            if (userInfo != null) {
                entities.put(userInfo.getImId(), userInfo);
            }
        }
        return userInfo;
    }

    public void save(UserInfo userInfo) {
        entities.put(userInfo.getImId(), userInfo);

        g.i(UserInfo.class).c(userInfo);
    }

    public static class InstanceHolder {
        private static final EntityCache INSTANCE = new EntityCache();
    }
}
