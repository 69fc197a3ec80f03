package com.telvozo.pos.printer;

/**
 * Un document en attente d'impression.
 */
public class QueuedDoc {
}
