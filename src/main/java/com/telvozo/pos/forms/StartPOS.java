/*
 * Starts the point of sale: it loads settings from the file named by the first argument, or
 * telvozo.properties, then on the Swing event thread builds the synchronisation screen through
 * getBean, activates it and shows it in a frame that exits the program when closed. getBean
 * creates each bean once by reflection from its class name, lets BeanFactoryApp beans initialise
 * themselves against this application, and caches the result. Any creation or activation failure
 * is logged and ends the process with status 1.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;

import java.awt.EventQueue;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

/**
 * Démarre le point de vente : lit ses réglages, crée ses beans et ouvre l'écran de synchronisation.
 */
public class StartPOS implements AppView {

    private final Properties properties;
    private final Map<String, Object> beans = new HashMap<>();

    public StartPOS(Properties properties) {
        this.properties = properties;
    }

    public Properties getProperties() {
        return properties;
    }

    public Object getBean(String beanfactory) throws BeanFactoryException {
        Object bean = beans.get(beanfactory);
        if (bean == null) {
            try {
                // Needs an accessible no-argument constructor; a missing class or constructor
                // surfaces as BeanFactoryException.
                bean = Class.forName(beanfactory).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new BeanFactoryException(ex);
            }
            if (bean instanceof BeanFactoryApp) {
                ((BeanFactoryApp) bean).init(this);
                bean = ((BeanFactoryApp) bean).getBean();
            }
            // The cache stores what getBean returned under the class name, so init runs once per
            // class for this application.
            beans.put(beanfactory, bean);
        }
        return bean;
    }

    public static void main(String[] args) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "telvozo.properties")) {
            properties.load(in);
        }
        StartPOS app = new StartPOS(properties);

        EventQueue.invokeLater(() -> {
            try {
                JPanelView view = (JPanelView) app.getBean("com.telvozo.pos.inventory.SynchronisationPanel");
                view.activate();
                JFrame frame = new JFrame(view.getTitle());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(view.getComponent());
                frame.pack();
                frame.setVisible(true);
            } catch (BeanFactoryException | BasicException ex) {
                Logger.getLogger(StartPOS.class.getName()).log(Level.SEVERE, null, ex);
                System.exit(1);
            }
        });
    }
}
