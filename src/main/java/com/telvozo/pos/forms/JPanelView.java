/*
 * Screen contract used by StartPOS: the screen is activated first, then its component is framed
 * under its title.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;

import javax.swing.JComponent;

/**
 * Un écran de l'application.
 */
public interface JPanelView {

    String getTitle();

    void activate() throws BasicException;

    boolean deactivate();

    JComponent getComponent();
}
