/*
 * Each callback appends one string to a public list, in call order, so a test can compare a whole
 * sequence, such as "failed 0", with one assertEquals.
 */
package com.daltetro.mad;

import java.util.ArrayList;
import java.util.List;

/** A MadListener that keeps what it hears, in order. */
public class RecordingListener implements MadPlugin.MadListener {

    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdOpened() {
        events.add("opened");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onAdRewarded() {
        events.add("rewarded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        events.add("failed " + errorCode);
    }
}
