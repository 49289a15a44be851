package unnamed;

class Effect5Listener implements Callback {

	final GameScene owner;

	Effect5Listener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void execute(Node whichNode) {
		// Plays effect 5 once, 0.1 s after each defeat tick.
		SoundEffectManager.getInstance().play((short) 5);
	}
}
