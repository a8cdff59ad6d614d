package com.renlevio.jlcq;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
