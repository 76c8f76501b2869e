package com.tm.tracing.apps;

/** The session's tracer of app data usage; usage collection is not switched on. */
public class AppsTracer {
}
