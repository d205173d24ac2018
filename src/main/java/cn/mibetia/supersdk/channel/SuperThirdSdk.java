/*
 * A lazily created singleton holding a single SuperPayListener. setPayListener replaces any
 * earlier one, and getPayListener returns null until one is set.
 */
package cn.mibetia.supersdk.channel;

import cn.mibetia.supersdk.openinternal.SuperPayListener;

/**
 * Holds the listener that the pay screen tells when it finishes.
 */
public class SuperThirdSdk {

    private static SuperThirdSdk instance;
    /**
     * Null until setPayListener runs; only one listener is held at a time.
     */
    private SuperPayListener payListener;

    private SuperThirdSdk() {
    }

    public static SuperThirdSdk getInstance() {
        if (instance == null) {
            instance = new SuperThirdSdk();
        }
        return instance;
    }

    public SuperPayListener getPayListener() {
        return payListener;
    }

    public void setPayListener(SuperPayListener payListener) {
        this.payListener = payListener;
    }
}
