package com.tm.permission.access;

/** Whose consent a permission request stands for. */
public enum PermissionScope {
    USER_ONLY
}
