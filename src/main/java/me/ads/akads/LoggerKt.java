package me.ads.akads;

import z7.m_2;

public final class LoggerKt {
    /**
     * The receiver is never read, so any object, including null, gets the same m_2.a.
     */
    public static final m_2 getSafe(Object receiver) {
        return m_2.a;
    }
}
