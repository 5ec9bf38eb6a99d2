/*
 * Sets up process-wide services when the application starts. BaseApp's onCreate runs first, then
 * the static context is published, the image loader is configured and the chat SDK is initialised.
 * After that the incoming-call receiver and the chat event listener are registered, and the social
 * platform keys are set last. The receiver and the listener are both held in fields.
 * showNotification is a separate helper that turns a message text, a time text and an Intent into
 * a single notification that replaces the one before it.
 */
package com.pingan.project.pingan.base;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.RemoteViews;

import com.easemob.EMEventListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pingan.project.lib_comm.base.BaseApp;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.receiver.CallReceiver;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.UserManager;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

/**
 * Application entry point. Once per process start it sets up the image loader, the chat SDK, the
 * call receiver, the chat event listener and social sharing, on top of BaseApp's set-up (routes).
 */
public class BaseApplication extends BaseApp {
    /**
     * Set at the start of onCreate and never cleared, so it is null until onCreate has run.
     */
    public static Context appContext;
    // 来电广播接收者
    CallReceiver callReceiver;
    // 环信事件监听者
    private EMEventListener eventListener = new ChatEventListener(this);

    @Override
    public void onCreate() {
        // BaseApp's own set-up runs before anything below it.
        super.onCreate();
        appContext = this;
        // 初始化ImageLoader
        initImageLoader(getApplicationContext());

        checkMainProcess();
        // setAutoLogin is called before init, so the option is already in place when the SDK
        // starts.
        EMChat.getInstance().setAutoLogin(false);
        EMChat.getInstance().init(getApplicationContext());
        EMChat.getInstance().setDebugMode(false);
        //注册来电广播接收者
        registerCallReceiver();
        // Both registrations come after init, because each goes through the chat manager instance.
        registerEventListener();

        initSocialConfig();
    }

    private void initSocialConfig() {
        // 微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // 新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private void checkMainProcess() {
        // 我的进程名字是不是等于包名?
        String processAppName = getProcessName(android.os.Process.myPid());
        // 如果不是主进程
        if (processAppName != null && !processAppName.equalsIgnoreCase(this.getPackageName())) {
        }
    }

    /**
     * 作用: 根据进程的id返回一个进程的名字
     *
     * @param pid 进程的id
     * @return 进程名字
     */
    private String getProcessName(int pid) {
        // Walks the running processes and returns the name of the one whose pid matches. The label
        // lookup only checks that the name resolves to an installed application. If that lookup
        // throws, the loop moves on, so the result is null when no entry matches or the lookup
        // fails.
        ActivityManager acm = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = acm.getRunningAppProcesses();
        PackageManager pm = this.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo appInfo : appProcesses) {
            if (appInfo.pid == pid) {
                try {
                    pm.getApplicationLabel(pm.getApplicationInfo(appInfo.processName,
                            PackageManager.GET_META_DATA));
                    return appInfo.processName;
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * 初始化ImageLoader
     *
     * @param context
     */
    private static void initImageLoader(Context context) {
        // Decoded images in memory are capped at 480x800, and only one size per image is kept. The
        // memory LRU cache holds 2*1024*1024 = 2097152 bytes and the disk cache 100*1024*1024 =
        // 104857600 bytes, with MD5 file names. LIFO means the newest request is served first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(100 * 1024 * 1024).memoryCacheExtraOptions(480, 800)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();
        // ImageLoader is a singleton that must be initialised before any display call, which is
        // why this runs in onCreate.
        ImageLoader.getInstance().init(config);
    }

    private void registerCallReceiver() {
        // The action string comes from the chat SDK, so the receiver only hears that SDK's
        // incoming-call broadcast.
        IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
        // The receiver is created once and reused if registration runs again.
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        // 注册广播接收者 (the chat SDK's own broadcast: from Android 13 a receiver says it is not exported)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(callReceiver, callFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(callReceiver, callFilter);
        }
        LogUtil.debug("注册通话广播接收者=============");
    }

    // 注册环信事件监听者
    private void registerEventListener() {
        EMChatManager.getInstance().registerEventListener(eventListener);
    }

    /**
     * Builds a notification from a custom layout filled with the content and time texts; tapping
     * it starts the given intent.
     */
    final void showNotification(Context context, String fContent, String fTime, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.mipmap.app_logo, "有新消息", System.currentTimeMillis());
        // The notification removes itself once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        boolean fIsVibration = UserManager.getInstance(context).isVibrationEnabled();
        if (fIsVibration) {
            // When the user's vibration setting is on, DEFAULT_ALL adds the default sound,
            // vibration and lights.
            notification.defaults = Notification.DEFAULT_ALL;
        }
        // FLAG_IMMUTABLE exists from API 23, so older versions pass 0; the request code is fixed
        // at 100.
        notification.contentIntent = PendingIntent.getActivity(context, 100, intent,
                android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notifition_getui);
        views.setTextViewText(R.id.tv_notice_gt_content, fContent);
        views.setTextViewText(R.id.tv_notice_gt_time, fTime);
        notification.contentView = views;
        // The fixed id 100 makes each call replace the shown notification instead of adding
        // another.
        notificationManager.notify(100, notification);

    }

}
