/*
 * Carries one Color and sets it on each StatusBarService it accepts; StatusBar creates a new one
 * each time its color property is invalidated.
 */
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.down.common.services.StatusBarService;

import java.util.function.Consumer;

import javafx.scene.paint.Color;

final class StatusBarColorConsumer implements Consumer {
    private final Color color;
    private StatusBarColorConsumer(Color color) {
        this.color = color;
    }
    /**
     * Input that is not a StatusBarService fails the cast.
     */
    @Override
    public final void accept(Object object) {
        ((StatusBarService)object).setColor(color);
    }
    
    public static Consumer create(Color color) {
        return new StatusBarColorConsumer(color);
    }
}
