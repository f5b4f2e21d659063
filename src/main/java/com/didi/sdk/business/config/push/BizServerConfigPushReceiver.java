/*
 * Reacts to every config push message by asking the config service to refresh.
 */
package com.didi.sdk.business.config.push;

import com.didi.sdk.business.api.Services;

import push.PushListener;

import spi.ServiceRegistration;

/**
 * 接收配置推送消息，并触发配置更新
 */
@ServiceRegistration(PushListener.class)
public final class BizServerConfigPushReceiver implements PushListener {
    @Override
    public void onMessage(String content) throws Exception {
        // The pushed content is ignored; each message only triggers notifyUpdate.
        Services.getInstance().getConfig().notifyUpdate(null);
    }

    @Override
    public int getPriority() {
        return 22;
    }
}
