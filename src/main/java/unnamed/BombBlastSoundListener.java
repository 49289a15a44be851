package unnamed;

class BombBlastSoundListener implements FrameListener {

	final BombButtonListener owner;

	BombBlastSoundListener(BombButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSequenceStart(int actionId) {
	}

	@Override
	public void onFrameChange(int actionId, int result) {
		// The sound plays only when action 1 reports result 1.
		if (actionId == 1 && result == 1) {
			SoundEffectManager.getInstance().play((short) 5);
		}
	}
}
