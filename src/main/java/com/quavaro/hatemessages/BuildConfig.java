package com.quavaro.hatemessages;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
