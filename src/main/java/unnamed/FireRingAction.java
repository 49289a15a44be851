package unnamed;

/**
 * Loops a firing enemy's fire sequence; its VolleyShotListener fires a volley at each start of it.
 */
class FireRingAction extends AnimateAction {

	FireRingAction(BulletActor actor) {
		// The -1 keeps the fire sequence looping for the actor's whole flight.
		super(actor.config.fireSequence, -1);
		actor.addListener(new VolleyShotListener(this, actor));
	}
}
