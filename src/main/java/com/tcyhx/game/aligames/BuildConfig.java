package com.tcyhx.game.aligames;

/** Android's build makes this class; this project builds with Maven, so it is written here. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
