// Stand-in for the host platform's API: the base of a GAML type, which casts a value to its class.
package gama.api.gaml.types;

import gama.api.runtime.IScope;
import java.util.Map;

public abstract class GamaType<T> {

	/** The host hands each type its types manager, here the map of the types by name. */
	protected GamaType (Map<String, GamaType<?>> typesManager) {}

	public abstract T cast (IScope scope, Object value);
}
