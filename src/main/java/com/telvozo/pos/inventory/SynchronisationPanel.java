/*
 * Shows a single large button centred in a BorderLayout panel and, when it is pressed, downloads a
 * JSON catalogue from the host named by the "ip.master" property. The response is parsed by
 * CarteParser and handed to DataLogicSynchronisation for storage. init must run before the button
 * is used, because the click handler reads m_App and dlSync, which only init sets. Every success
 * or caught failure is reported through a NotifyWindow, and failures are also logged at SEVERE.
 */
package com.telvozo.pos.inventory;

import com.telvozo.basic.BasicException;
import com.telvozo.dao.DataLogicSynchronisation;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.forms.BeanFactoryApp;
import com.telvozo.pos.forms.BeanFactoryException;
import com.telvozo.pos.forms.JPanelView;
import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.parser.CarteParser;
import com.telvozo.pos.util.AppVarUtils;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.comtel2000.keyboard.control.VkProperties;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Cette classe permet de synchroniser le point de vente avec le poste maître
 * configuré dans la propriété "ip.master".
 **/
public class SynchronisationPanel extends JPanel implements JPanelView, BeanFactoryApp, VkProperties {

    /**
     * Set by init and read when the button is clicked to get the "ip.master" property; it stays
     * null until init runs.
     */
    protected AppView m_App;
    private DataLogicSynchronisation dlSync;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private JButton buttonSync;
    private JPanel panelAfter;
    private JPanel panelBefore;
    private JPanel panelNorth;
    private JPanel panelSouth;

    /**
     * After initComponents, every child is removed and added again with sizes scaled to the
     * screen, replacing the fixed 200 and 400 pixel values.
     */
    public SynchronisationPanel() {
        initComponents();

        this.removeAll();
        // For example, a 1920x1080 screen gives side panels 480 wide and top and bottom panels 324
        // high, which squeezes the button into the middle.
        int widthPanel = (int) (AppVarUtils.getScreenDimension().getWidth() * 0.25);
        int heightPanel = (int) (AppVarUtils.getScreenDimension().getHeight() * 0.3);
        System.out.println("+++++++++++++++++++++++ widthPanel : " + widthPanel);
        System.out.println("+++++++++++++++++++++++ heightPanel : " + heightPanel);

        panelNorth.setPreferredSize(new java.awt.Dimension(10, heightPanel));
        this.add(panelNorth, BorderLayout.PAGE_START);

        panelSouth.setPreferredSize(new java.awt.Dimension(10, heightPanel));
        this.add(panelSouth, BorderLayout.PAGE_END);

        panelBefore.setPreferredSize(new java.awt.Dimension(widthPanel, 10));
        this.add(panelBefore, BorderLayout.LINE_START);

        panelAfter.setPreferredSize(new java.awt.Dimension(widthPanel, 200));
        this.add(panelAfter, BorderLayout.LINE_END);

        this.add(buttonSync,BorderLayout.CENTER);

        // revalidate and repaint are needed because the children were swapped after the layout was
        // set.
        this.revalidate();
        this.repaint();
    }

    public String getTitle() {
        return "Gestion des produits";
    }

    public void activate() throws BasicException {
    }


    /**
     * Always returns true, so the panel never refuses to be left.
     */
    public boolean deactivate() {
        return (true);
    }

    public void init(AppView app) throws BeanFactoryException {
        m_App = app;

        // The bean is looked up by its fully qualified class name and cast; it must be a
        // DataLogicSynchronisation or the cast fails.
        dlSync = (DataLogicSynchronisation) m_App.getBean("com.telvozo.dao.DataLogicSynchronisation");
    }

    public Object getBean() {
        return this;
    }

    public JComponent getComponent() {
        return this;
    }
    
    /**
     * Builds the default layout: four empty spacer panels around the sync button, which is wired
     * to buttonSyncActionPerformed.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        panelNorth = new javax.swing.JPanel();
        panelSouth = new javax.swing.JPanel();
        panelBefore = new javax.swing.JPanel();
        panelAfter = new javax.swing.JPanel();
        buttonSync = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        panelNorth.setPreferredSize(new java.awt.Dimension(10, 200));
        add(panelNorth, java.awt.BorderLayout.PAGE_START);

        panelSouth.setPreferredSize(new java.awt.Dimension(10, 200));
        add(panelSouth, java.awt.BorderLayout.PAGE_END);

        panelBefore.setPreferredSize(new java.awt.Dimension(400, 10));
        add(panelBefore, java.awt.BorderLayout.LINE_START);

        panelAfter.setPreferredSize(new java.awt.Dimension(400, 200));
        add(panelAfter, java.awt.BorderLayout.LINE_END);

        buttonSync.setBackground(new java.awt.Color(129, 207, 224));
        buttonSync.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18)); // NOI18N
        buttonSync.setText("Synchroniser le point de vente");
        buttonSync.setBorderPainted(false);
        buttonSync.setFocusPainted(false);
        buttonSync.setRequestFocusEnabled(false);
        buttonSync.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSyncActionPerformed(evt);
            }
        });
        add(buttonSync, java.awt.BorderLayout.CENTER);
    }

    /**
     * Runs on the Swing event thread, so the connect and read timeouts, each SYNC_TIMEOUT_MS,
     * bound how long the click can block.
     */
    private void buttonSyncActionPerformed(java.awt.event.ActionEvent evt) {

        URL url = null;
        String url_base = null;
        JSONTokener tokener = null;
        JSONObject data;
        try {
            /** Fetch the catalogue from the master and store it locally */
        String ip_address = m_App.getProperties().getProperty("ip.master");
        System.out.println("ip_address " + ip_address);
        // When "ip.master" is not set, nothing is fetched and no notification is shown.
        if ( ip_address != null ) {

            // The port and path constant begins with a colon, so it is appended straight after the
            // host value.
            url_base = "http://" + ip_address + AppVarUtils.URL_WEB_SYNC_DATA;
            url = new URL(url_base);

            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(AppVarUtils.SYNC_TIMEOUT_MS);
            connection.setReadTimeout(AppVarUtils.SYNC_TIMEOUT_MS);
            // The response is read as UTF-8 and fully parsed into a JSONObject before the reader
            // is closed by try-with-resources.
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                tokener = new JSONTokener(reader);
                data = new JSONObject(tokener);
            }
            // Persistence only starts after parsing succeeds, so a malformed response never
            // reaches dlSync.
            Object[] result = CarteParser.parseCategories(data);

            dlSync.persistGlobal(result);

            new NotifyWindow(new javax.swing.JFrame(), NotifyType.SUCCESS_NOTIFICATION, "Synchronisation faite avec succ\u00e8s.", 1500, NPosition.CENTER);

        }
        } catch (MalformedURLException ex) {
            // Each caught exception type is handled the same way: it is logged at SEVERE with a
            // null message, then the error notification is shown.
            Logger.getLogger(SynchronisationPanel.class.getName()).log(Level.SEVERE, null, ex);
            notifyFailure();
        } catch (BasicException ex){
            Logger.getLogger(SynchronisationPanel.class.getName()).log(Level.SEVERE, null, ex);
            notifyFailure();
        } catch (SQLException ex) {
            Logger.getLogger(SynchronisationPanel.class.getName()).log(Level.SEVERE, null, ex);
            notifyFailure();
        } catch (IOException ex) {
            Logger.getLogger(SynchronisationPanel.class.getName()).log(Level.SEVERE, null, ex);
            notifyFailure();
        } catch (JSONException ex) {
            Logger.getLogger(SynchronisationPanel.class.getName()).log(Level.SEVERE, null, ex);
            notifyFailure();
        }

    }

    /**
     * Builds its error notification the same way as the success notification, with a fresh JFrame
     * and the same arguments apart from type and text.
     */
    private void notifyFailure() {
        new NotifyWindow(new javax.swing.JFrame(), NotifyType.ERROR_NOTIFICATION, "\u00c9chec de la synchronisation.", 1500, NPosition.CENTER);
    }
}
