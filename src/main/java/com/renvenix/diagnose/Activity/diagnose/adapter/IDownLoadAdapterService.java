/*
 * Declares an ARouter-provided service that attaches download behaviour to a RecyclerView and
 * reports through its Callback when refresh and load-more become enabled or disabled.
 */
package com.renvenix.diagnose.Activity.diagnose.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDownLoadAdapterService extends IProvider {


    void attachRecyclerView(Context activity, RecyclerView recyclerView, Callback callback);

    void setup(Context context);

    void destroy();

    void setDownloadEnabled(boolean enable);

    interface Callback {
        /**
         * 刷新状态改变
         */
        void onRefreshStateChanged(boolean enable);

        /**
         * 到底部加载状态改变
         */
        void onLoadStateChanged(boolean enable);
    }
}
