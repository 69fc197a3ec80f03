package com.telvozo.basic;

/**
 * Erreur métier du point de vente.
 */
public class BasicException extends Exception {
}
