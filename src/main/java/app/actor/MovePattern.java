package app.actor;

public class MovePattern {

	public int steps[][];

}
