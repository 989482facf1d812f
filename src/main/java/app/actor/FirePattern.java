/*
 * Rows of fire steps: a tick wait, then bullet angles.
 */
package app.actor;

public class FirePattern {

	public int steps[][];

}
