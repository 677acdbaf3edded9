/*
 * Stand-in for Nokia's com.nokia.mid.ui.DeviceControl, which drives a phone's vibration motor and
 * which no package registry serves. It holds only the call the game makes and reports what it was
 * asked, on one line; there is no motor to run.
 */
package com.nokia.mid.ui;

public class DeviceControl {

	public static void startVibra(int frequency, long duration) {
		System.out.println("DeviceControl.startVibra(" + frequency + ", " + duration + ")");
	}
}
