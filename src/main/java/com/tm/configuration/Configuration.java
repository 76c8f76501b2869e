package com.tm.configuration;

import com.tm.permission.PermissionState;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SDK configuration read from a .cfg file. Server addresses may name a system property as
 * "${property:default}", so a run can point them at another host.
 */
public class Configuration implements RemoteConfiguration {

    protected final JSONObject json;
    private final PermissionState permissionState;

    public Configuration(JSONObject json) {
        this.json = json;
        this.permissionState = new PermissionState(json.optJSONObject("permissions"));
    }

    private static final Pattern SETTING = Pattern.compile("\\$\\{([^:}]+)(?::([^}]*))?}");

    /** Replaces each "${property:default}" with the system property's value, or the default. */
    static String resolve(String value) {
        final Matcher matcher = SETTING.matcher(value);
        final StringBuffer resolved = new StringBuffer();
        while (matcher.find()) {
            final String fallback = matcher.group(2) == null ? "" : matcher.group(2);
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(System.getProperty(matcher.group(1), fallback)));
        }
        matcher.appendTail(resolved);
        return resolved.toString();
    }

    public PermissionState getPermissionState() {
        return permissionState;
    }

    /** The base address the collected data is uploaded to. */
    public String getUploadUrl() {
        return resolve(json.optString("upload_url", ""));
    }

    @Override
    public String taskLocation() {
        return resolve(json.optString("task_url", ""));
    }

    public boolean allowsSubscriptionAccess() {
        return json.optBoolean("subscription_access", false);
    }
}
