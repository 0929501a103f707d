package de.peltafen.vpr_app;

/**
 * Klasse zum Testen von Funktionalitätsprototypen.
 */
public class testCLass {
}
