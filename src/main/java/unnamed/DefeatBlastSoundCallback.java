package unnamed;

class DefeatBlastSoundCallback implements Callback {

	final GameScene owner;

	DefeatBlastSoundCallback(GameScene owner) {
		this.owner = owner;
	}

	/**
	 * Every node that fires this gets the same single effect.
	 */
	@Override
	public void execute(Node whichNode) {
		// Plays effect 5 once, 0.1 s after each defeat tick.
		SoundEffectManager.getInstance().play((short) 5);
	}
}
