package com.telvozo.pos.forms;

/**
 * Un bean que l'application crée et initialise.
 */
public interface BeanFactoryApp {

    void init(AppView app) throws BeanFactoryException;

    Object getBean();
}
