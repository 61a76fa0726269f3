/*
 * Holds no state; the constructor takes Settings and ignores it.
 */
package app.async;

public class StateHolder {

	public StateHolder(Settings settings){
	}

}
