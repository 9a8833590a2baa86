package com.obrizo.t6app.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * @Description 功能描述: 推送服务
 */
public class PushService extends JCommonService {
}
