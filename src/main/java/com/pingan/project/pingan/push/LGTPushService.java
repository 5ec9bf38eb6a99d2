package com.pingan.project.pingan.push;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务：SplashActivity 初始化个推时传入，消息由 LGTIntentService 处理
 */
public class LGTPushService extends PushService {

}
