package com.game.mylove2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
