package unnamed;

class BombBlastSoundListener implements FrameListener {

	final BombButtonListener owner;

	BombBlastSoundListener(BombButtonListener owner) {
		this.owner = owner;
	}

	/**
	 * Sequence starts need no sound; only the explosion frame does.
	 */
	@Override
	public void onSequenceStart(int sequence) {
	}

	@Override
	public void onFrameChange(int sequence, int frame) {
		// The sound plays only on frame 1 of sequence 1, the explosion.
		if (sequence == 1 && frame == 1) {
			SoundEffectManager.getInstance().play((short) 5);
		}
	}
}
