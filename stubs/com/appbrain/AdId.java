// Stand-in for the AppBrain ad SDK's ad ids (an ad service, not rebuilt).
package com.appbrain;

public class AdId {
    public static final AdId DEFAULT = new AdId(), EXIT = new AdId();
}
