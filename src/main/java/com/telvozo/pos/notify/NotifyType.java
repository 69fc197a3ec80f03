package com.telvozo.pos.notify;

import java.awt.Color;

/**
 * Genre d'une notification, et sa couleur.
 */
public enum NotifyType {

    SUCCESS_NOTIFICATION(new Color(92, 184, 92)),
    ERROR_NOTIFICATION(new Color(217, 83, 79));

    final Color color;

    NotifyType(Color color) {
        this.color = color;
    }
}
