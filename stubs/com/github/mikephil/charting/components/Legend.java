/*
 * Stand-in for MPAndroidChart (outside code that no registry serves): only the members the app
 * calls, written for this project.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
