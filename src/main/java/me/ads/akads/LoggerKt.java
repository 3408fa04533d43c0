package me.ads.akads;

import kotlin.Unit;

public final class LoggerKt {
    /**
     * The receiver is never read, so any object, including null, gets the same Unit.
     */
    public static final Unit getSafe(Object receiver) {
        return Unit.INSTANCE;
    }
}
