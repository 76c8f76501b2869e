/*
 * Stand-in for the InfoCert "TOP" video-identification SDK (it.a.a.*, shrunk names), which no
 * registry serves: the callback of a finished session, a = success, b = error.
 */
package it.a.a.e;

import java.util.HashMap;

public interface c_2 {
    void a(HashMap<String, Object> map);

    void b(HashMap<String, Object> map);
}
