package com.ixridor.adformtrackingsdk.interfaces;

import java.util.HashMap;

/**
 * Gives the extra parameters sent with a custom event.
 */
public interface ParamsSource {
    HashMap<String, Object> getParams();
}
