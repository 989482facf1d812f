package app.data;

/**
 * One event of a stage script; its args are indices into the StageData pools.
 */
public class ScriptEvent {

	public int targetId;
	public int type;
	public int[] args;

	public ScriptEvent(int targetId, int type, int[] args) {
		this.targetId = targetId;
		this.type = type;
		this.args = args;
	}
}
