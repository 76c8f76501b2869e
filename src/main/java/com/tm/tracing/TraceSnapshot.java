package com.tm.tracing;

/** The traces of a session at one moment; nothing is traced into it yet. */
public class TraceSnapshot {
}
