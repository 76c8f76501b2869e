package com.tm.permission;

import com.tm.permission.access.PermissionScope;

/** A request to personalise monitoring with the user's number. */
public abstract class PermissionRequest {

    public enum Mode {
        ON,
        OFF
    }

    public String phoneNumber = "";
    public boolean required;
    public boolean enabled;
    public boolean retry;
    public Mode mode = Mode.OFF;

    public abstract PermissionScope getScope();
}
