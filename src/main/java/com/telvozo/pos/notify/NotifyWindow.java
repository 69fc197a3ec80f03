/*
 * Shows a message as a coloured, padded label in an undecorated window owned by the given frame,
 * centred on the screen for CENTER. The window closes once a Swing timer fires after the given
 * number of milliseconds.
 */
package com.telvozo.pos.notify;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * Petite fenêtre sans bordure qui affiche un message, puis se ferme d'elle-même.
 */
public class NotifyWindow extends JWindow {

    public NotifyWindow(JFrame owner, NotifyType type, String message, int millis, NPosition position) {
        super(owner);

        JLabel label = new JLabel(message);
        label.setOpaque(true);
        label.setBackground(type.color);
        label.setForeground(Color.WHITE);
        label.setFont(new Font("Tahoma", Font.BOLD, 18));
        label.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        add(label);
        pack();

        if (position == NPosition.CENTER) {
            setLocationRelativeTo(null);
        }

        // The timer fires only once because of setRepeats(false), and dispose runs on the event
        // thread.
        Timer timer = new Timer(millis, evt -> dispose());
        timer.setRepeats(false);
        timer.start();
        setVisible(true);
    }
}
