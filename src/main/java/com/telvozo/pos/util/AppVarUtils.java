/*
 * Holds application-wide constants, including resource paths for FXML views and stylesheets,
 * colours, configuration values, and the port, path and timeout used by catalogue synchronisation.
 * It also has one shared mutable map, a screen-size helper and a public mutable string field. Most
 * view paths are built by prefixing the private templates directory.
 */
package com.telvozo.pos.util;

import com.telvozo.pos.printer.QueuedDoc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Map;

/**
 * AppVarUtils static variables utilities class.
 */
public class AppVarUtils {

    /** Fx templates directory */
    private static final String FX_DIRECTORY_TEMPLATE = "/fx/templates";

    /** Fx stylesheets */
    public static final String FX_STYLESHEET_BOOTSTRAP3 = "/styles/bootstrap3.css";
    /**
     * Stylesheet paths are absolute, starting with a slash, and stand alone rather than using the
     * templates prefix.
     */
    public static final String FX_STYLESHEET_DEFAULT = "/styles/styles.css";
    public static final String FX_STYLESHEET_HELPERS = "/styles/helpers.css";
    public static final String FX_STYLESHEET_APP = "/styles/app.css";

    /** PBLC KEY */
    public static final String FIRST_PART = "/locales/styles/myPrinterTest.ts";
    /**
     * Both this path and FIRST_PART point under the same locales styles folder.
     */
    public static final String PBLC_KEY = "/locales/styles/pubkey.txt";
    /** Fx views */
    public static final String FX_VIEW_BORNE = FX_DIRECTORY_TEMPLATE + "/borne/first_page.fxml";
    /**
     * For example, this path resolves to "/fx/templates/tabletto/view_caisse.fxml"; the other
     * tabletto and borne views follow the same pattern.
     */
    public static final String FX_VIEW_TABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/view_caisse.fxml";
    public static final String FX_VIEW_LOGINTABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/loginTabletto.fxml";
    public static final String FX_VIEW_MAINTABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/main_tabletto.fxml";
    public static final String FX_VIEW_OPTIONTABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/view_options.fxml";
    public static final String FX_VIEW_SIZETABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/view_size.fxml";
    public static final String FX_VIEW_SEPARETABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/view_paymentSepare.fxml";
    public static final String FX_VIEW_CANCELTABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/view_cancel.fxml";
    public static final String FX_VIEW_DISCOUNTTABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/view_discount.fxml";
    public static final String FX_VIEW_PRINTTABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/view_print.fxml";
    public static final String FX_VIEW_PAYMENTTABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/view_payment.fxml";
    public static final String FX_VIEW_TABLETABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/view_table.fxml";
    public static final String FX_VIEW_SUIVITABLETTO = FX_DIRECTORY_TEMPLATE + "/tabletto/view_suiviOrder.fxml";

    /** Borne */
    public static final String FX_VIEW_BORNE_TYPEORDER = FX_DIRECTORY_TEMPLATE + "/borne/typeOrder_page.fxml";
    public static final String FX_VIEW_BORNE_CATALOG = FX_DIRECTORY_TEMPLATE + "/borne/catalog_page.fxml";
    public static final String FX_VIEW_BORNE_PAYMENT = FX_DIRECTORY_TEMPLATE + "/borne/typePayment_page.fxml";
    public static final String FX_VIEW_BORNE_CANCEL = FX_DIRECTORY_TEMPLATE + "/borne/cancelOrder_page.fxml";
    public static final String FX_VIEW_BORNE_SUMMARY = FX_DIRECTORY_TEMPLATE + "/borne/summary_page.fxml";

    /** CAISSE */
    public static final String FX_VIEW_CAISSE = "/fxml/sample.fxml";
    public static final String FX_VIEW_STOCK = "/fxml/stock.fxml";

    /** STATS */
    public static final String FX_VIEW_STATS = FX_DIRECTORY_TEMPLATE + "/stats/index.fxml";
    public static final String FX_VIEW_STATS_RETAIL_SALES = FX_DIRECTORY_TEMPLATE + "/stats/retail_sales.fxml";

    /** LOADER */
    public static final String FX_VIEW_MODAL_LOADER = FX_DIRECTORY_TEMPLATE + "/loader/popup_loader.fxml";

    public static final Color COLOR_PURPLE = new Color(102, 51, 153);
    public static final Color COLOR_PURPLE_LIGHT = new Color(102, 51, 153);

    /**
     * Lowercase "yes" and "no" are the two values these constants define for configuration
     * entries.
     */
    public static final String CONFIG_FILE_VALUE_YES = "yes";
    public static final String CONFIG_FILE_VALUE_NO = "no";
    /**
     * Name of the configuration key for online statistics; it is a key, not a value.
     */
    public static final String CONFIG_STATS_ONLINE = "stats.online";

    /* Global useful variables */
    public static Map<Integer, QueuedDoc> QUEUE;

    public static final boolean SHOW_CLOSE_BUTTONS = false;

    /** synchro */
    public static final String URL_AUTH_WEB_SYNC = "http://auth.example/api/user/login/";
    public static final String URL_WEB_SYNC_DATA = ":9095/items/list";
    /**
     * Used in milliseconds as both the connect and read timeout of the synchronisation request.
     */
    public static final int SYNC_TIMEOUT_MS = 10000;

    /**
     * Queries the default AWT toolkit on every call; in a headless environment
     * Toolkit.getScreenSize throws HeadlessException.
     */
    public static Dimension getScreenDimension() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * A public, non-final static string built from six concatenated lines, each ending in a
     * newline except the last.
     */
    public static String pubkey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuUTtGIQw0JIuLIyyUhTJQzHqTajRyeKu\n"
            + "yWI5muEo7mRql6pV4NaqBgwRip+7hJsMlPE6mgPePqIwxPVfPY8EQXAOSkHCsWvTg5zk4ZsPibBH\n"
            + "JAvil04dDDkkEKBVj12p0DXWuVS1IHHcyD6WLluepdjpkAaBirImXQKgNvgZytwXzxa6y1mbqjsd\n"
            + "vCacEO4fkiS5FGqsgFWGitAWnMvm7+HOWUseej3m694m5IM594OEwq1gkMp6zyQLGMKNxxkEEwgZ\n"
            + "wVSf6RHdm8lcYWfJ68EvJWHi1gDgoDPyEhfCGT7HkaY1XreX6EsN7b9EMsrb7scKfz2Ye6eIsRyQ\n"
            + "fo9NgwIDAQAB";
}
