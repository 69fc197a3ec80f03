package com.telvozo.pos.forms;

import java.util.Properties;

/**
 * L'application telle que la voient ses écrans et ses beans.
 */
public interface AppView {

    Properties getProperties();

    Object getBean(String beanfactory) throws BeanFactoryException;
}
