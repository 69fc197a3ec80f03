package com.telvozo.pos.forms;

/**
 * Erreur à la création ou à l'initialisation d'un bean.
 */
public class BeanFactoryException extends Exception {

    public BeanFactoryException(Throwable cause) {
        super(cause);
    }
}
