package com.weltetia.app.util.image.assist;

/**
 * Stand-in for the host's reason of a failed image load (the module never reads it).
 */
public class JDFailReason {
}
