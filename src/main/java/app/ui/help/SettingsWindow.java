package app.ui.help;

/**
 * The in-game settings window its buttons belong to (vibrate, particles, tilt); nothing opens it.
 */
public class SettingsWindow {
}
