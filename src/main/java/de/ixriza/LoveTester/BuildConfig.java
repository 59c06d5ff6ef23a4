package de.ixriza.LoveTester;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
