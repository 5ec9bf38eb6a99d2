package com.pingan.project.lib_comm.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$answer;
import com.alibaba.android.arouter.routes.ARouter$$Group$$base;
import com.alibaba.android.arouter.routes.ARouter$$Group$$circle;
import com.alibaba.android.arouter.routes.ARouter$$Group$$hw;
import com.alibaba.android.arouter.routes.ARouter$$Group$$login;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.alibaba.android.arouter.routes.ARouter$$Group$$personal;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ps;
import com.alibaba.android.arouter.routes.ARouter$$Group$$tc;
import com.alibaba.android.arouter.routes.ARouter$$Group$$xst;
import com.pingan.project.lib_comm.utils.Utils;

/**
 * desc 应用入口: 全局 Context, ARouter 与路由表
 */
public class BaseApp extends Application {

    private static Context context;

    /**
     * ARouter finds its tables by scanning the installed dex files or through a Gradle plugin,
     * and neither is there, so every group table is registered here as its classes join.
     */
    private static final IRouteGroup[] ROUTE_GROUPS = {
            new ARouter$$Group$$base(),
            new ARouter$$Group$$login(),
            new ARouter$$Group$$main(),
            new ARouter$$Group$$answer(),
            new ARouter$$Group$$hw(),
            new ARouter$$Group$$personal(),
            new ARouter$$Group$$ps(),
            new ARouter$$Group$$tc(),
            new ARouter$$Group$$xst(),
            new ARouter$$Group$$circle()
    };

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(context);
        try {
            // ARouter's own group holds the interceptor service that init() looks up.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(this);
        for (IRouteGroup group : ROUTE_GROUPS) {
            ARouter.getInstance().addRouteGroup(group);
        }
    }

    public static Context getContext() {
        return context;
    }
}
