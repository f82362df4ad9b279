package com.talvilin.krishnaleela;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
