/*
 * Stand-in for Fabric (a crash-reporting service that cannot be had here): a kit the app hands
 * to Fabric.with. It reports nothing.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
