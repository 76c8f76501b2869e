package com.tm.device;

/** The platform variant the SDK runs on. */
public enum Platform {
    DEFAULT
}
