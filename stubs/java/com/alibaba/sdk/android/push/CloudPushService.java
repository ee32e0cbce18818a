/*
 * Stand-in for Alibaba Cloud mobile push (com.alibaba.sdk.android.push): no push channel can be reached
 * here, so registration succeeds locally with a device id of its own, and tags and aliases are kept in
 * memory. Only the members the app calls are here.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class CloudPushService {
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> tags = new LinkedHashSet<>();
    private final Set<String> aliases = new LinkedHashSet<>();
    private int logLevel;

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess("success");
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void listTags(int target, CommonCallback callback) {
        callback.onSuccess(String.join(",", tags));
    }

    public void listAliases(CommonCallback callback) {
        callback.onSuccess(String.join(",", aliases));
    }

    public void addAlias(String alias, CommonCallback callback) {
        aliases.add(alias);
        callback.onSuccess(alias);
    }

    /** The aliases bound so far (a test reads them). */
    public Set<String> aliases() {
        return aliases;
    }
}
