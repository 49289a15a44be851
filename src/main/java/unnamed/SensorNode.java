/*
 * Screen-sized node that receives touch and key input through the input dispatcher and
 * accelerometer readings through the system sensor service. The enabled and sensorEnabled flags
 * decide what attachTree registers. setEnabled adds or removes the dispatcher handler when the
 * flag changes. onDetach removes the handler and unregisters the sensor listener when
 * sensorEnabled is set. Subclasses override the empty touch, back-key and accelerometer hooks.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class SensorNode extends Node implements InputHandler, SensorEventListener {

	/**
	 * Shared by all instances and looked up on the first sensor registration.
	 */
	private static Sensor accelerometer;
	private static SensorManager sensorManager;
	
	protected boolean enabled;
	protected boolean sensorEnabled;
	
	/**
	 * Creates a new sensor node that fills the whole screen.
	 */
	public SensorNode() {
		Size size = GameView.getInstance().getScreenSize();
		setSize(size.width, size.height);
		setPivotOffsetEnabled(false);
		enabled = false;
		sensorEnabled = false;
	}

	@Override
	public boolean onTouchDown(MotionEvent event) { return false; }

	@Override
	public boolean onTouchMove(MotionEvent event) { return false; }

	@Override
	public boolean onTouchUp(MotionEvent event) { return false; }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is routed, and it counts as handled only when onBackPressed returns
		// true.
		return keyCode == KeyEvent.KEYCODE_BACK && onBackPressed();
	}
	
	public boolean onBackPressed() {
		return false;
	}
	
	public void onAccelerometer(float x, float y, float z) {
		
	}
	
	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			// Changes the dispatcher registration as soon as the flag changes, whether or not the
			// node is attached.
			if (this.enabled) {
				addToTouchDispatcher();
			}
			else {
				removeFromTouchDispatcher();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { }

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Other sensor types are ignored. The first three values are passed as x, y and z in that
		// order.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			onAccelerometer(event.values[0], event.values[1], event.values[2]);
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// The handler is removed regardless of the enabled flag.
		removeFromTouchDispatcher();
		if (sensorEnabled) {
			sensorManager.unregisterListener(this);
		}
	}
	
	@Override
	public void attachTree() {
		// Handlers and the sensor are registered before the superclass attach runs.
		if (enabled) {
			addToTouchDispatcher();
		}
		if (sensorEnabled) {
			registerSensor();
		}
		super.attachTree();
	}

	protected void registerSensor() {
		// The service and its default accelerometer are resolved once and kept in the static
		// fields for every later registration.
		if (sensorManager == null) {
			sensorManager = (SensorManager)GameView.getInstance().getActivity().getSystemService(Context.SENSOR_SERVICE);
			if (sensorManager != null) {
				accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			}
			else {
				accelerometer = null;
			}
		}
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}
	
	protected void addToTouchDispatcher() {
		InputDispatcher.getInstance().addHandler(this);
	}
	
	protected void removeFromTouchDispatcher() {
		InputDispatcher.getInstance().removeHandler(this);
	}
}
