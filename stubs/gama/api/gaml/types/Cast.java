// Stand-in for the host platform's API: the conversions of GAML values.
package gama.api.gaml.types;

import gama.api.runtime.IScope;

public class Cast {

	public static int asInt (IScope scope, Object value) {
		return value instanceof Number n ? n.intValue() : (int) Double.parseDouble(String.valueOf(value));
	}

	public static double asFloat (IScope scope, Object value) {
		return value instanceof Number n ? n.doubleValue() : Double.parseDouble(String.valueOf(value));
	}

	/**
	 * Numbers always give false here, while GAMA casts a non-zero number to true.
	 */
	public static boolean asBool (IScope scope, Object value) {
		return value instanceof Boolean b ? b : Boolean.parseBoolean(String.valueOf(value));
	}
}
