package com.telvozo.pos.notify;

/**
 * Place d'une notification à l'écran.
 */
public enum NPosition {

    CENTER
}
