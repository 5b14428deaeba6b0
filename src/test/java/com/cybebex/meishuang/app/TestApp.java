package com.cybebex.meishuang.app;

import com.facebook.soloader.SoLoader;

/** Robolectric picks "Test" + the manifest's application class: SoLoader has no native dir here. */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
