// Stand-in for the host platform's API: the getter through which the host calls an operator or reads a field.
package gama.api.additions;

import gama.api.runtime.IScope;

public interface IGamaGetter {

	Object get (IScope scope, Object... values);

	interface Unary extends IGamaGetter {

		Object value (IScope scope, Object first);

		@Override
		default Object get (IScope scope, Object... values) { return value(scope, values[0]); }
	}

	interface Binary extends IGamaGetter {

		Object value (IScope scope, Object first, Object second);

		@Override
		default Object get (IScope scope, Object... values) { return value(scope, values[0], values[1]); }
	}
}
