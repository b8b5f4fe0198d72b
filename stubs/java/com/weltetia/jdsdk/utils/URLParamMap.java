/*
 * Stand-in for the host app's URL parameter map (com.weltetia.jdsdk.utils.URLParamMap), which cannot be had.
 */
package com.weltetia.jdsdk.utils;

import java.util.HashMap;

public class URLParamMap extends HashMap<String, String> {
}
