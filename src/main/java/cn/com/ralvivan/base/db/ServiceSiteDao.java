/*
 * Declares the operations on a user's stored service sites: add one, remove one and read them all,
 * each call also taking a Context.
 */
package cn.com.ralvivan.base.db;

import android.content.Context;

import cn.com.ralvivan.base.entity.ServiceSite;

import java.util.List;

/**
 * Note: 服务点数据操作接口
 */
public interface ServiceSiteDao {

    void insert(ServiceSite profile, Context mContext);

    void delete(ServiceSite profile, Context mContext);

    List<ServiceSite> fetchAll(Context mContext);

}
