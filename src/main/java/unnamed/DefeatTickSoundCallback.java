package unnamed;

class DefeatTickSoundCallback implements Callback {

	final GameScene owner;

	DefeatTickSoundCallback(GameScene owner) {
		this.owner = owner;
	}

	/**
	 * The tick sound is the same whichever node fires it.
	 */
	@Override
	public void execute(Node whichNode) {
		// Plays effect 13 once, in step with each defeat tick.
		SoundEffectManager.getInstance().play((short) 13);
	}
}
