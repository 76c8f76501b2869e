/*
 * Stand-in for the InfoCert "TOP" video-identification SDK (it.a.a.*, shrunk names), which no
 * registry serves: the environment the SDK fragment is told to use.
 */
package it.a.a;

public enum a_2 {
    PROD,
    TEST
}
